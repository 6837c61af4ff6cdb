/*
 * Holds four counts, one each for products, services, packages and cards, filled either directly
 * or by Gson from a JSON object; the no-argument constructor starts all four at zero.
 */
package com.elrevan.model;

import com.google.gson.annotations.SerializedName;

public class ProductStatHome {

    private int product, service;
    /**
     * Gson reads the JSON key package into pack, since package is a reserved word in Java and
     * cannot name the field.
     */
    @SerializedName("package")
    private int pack;
    private int card;

    public ProductStatHome(int product, int service, int pack, int card) {

        this.product = product;
        this.service = service;
        this.pack = pack;
        this.card = card;
    }

    public ProductStatHome() {
        this.product = 0;
        this.service = 0;
        this.pack = 0;
        this.card = 0;
    }

    public int getProduct() {
        return product;
    }

    public void setProduct(int product) {
        this.product = product;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getPack() {
        return pack;
    }

    public void setPack(int pack) {
        this.pack = pack;
    }

    public int getCard() {
        return card;
    }

    public void setCard(int card) {
        this.card = card;
    }
}
