/*
 * Groups one InventoryStatHome, one ProductStatHome and one OverView object in a single holder,
 * with a plain getter and setter for each.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.InventoryStatHome;
import com.elrevan.model.OverView;
import com.elrevan.model.ProductStatHome;

public class OverViewHomeResponse {
    private InventoryStatHome inventory;
    /**
     * The ProductStatHome part is stored under the name goods, and its accessors use that same
     * name.
     */
    private ProductStatHome goods;
    private OverView overview;

    public OverViewHomeResponse(InventoryStatHome inventory, ProductStatHome goods, OverView overview) {
        this.inventory = inventory;
        this.goods = goods;
        this.overview = overview;
    }

    /**
     * Builds a new empty object for each part, so the getters return non-null values until a
     * setter is given null.
     */
    public OverViewHomeResponse() {
        this.inventory = new InventoryStatHome();
        this.goods = new ProductStatHome();
        this.overview = new OverView();
    }

    public InventoryStatHome getInventory() {
        return inventory;
    }

    public void setInventory(InventoryStatHome inventory) {
        this.inventory = inventory;
    }

    public ProductStatHome getGoods() {
        return goods;
    }

    public void setGoods(ProductStatHome goods) {
        this.goods = goods;
    }

    public OverView getOverview() {
        return overview;
    }

    public void setOverview(OverView overview) {
        this.overview = overview;
    }
}
