/*
 * Holds four integer stock counts for a home screen: inventory, under minimum, out of stock and
 * over maximum. The no-arg constructor starts them all at zero.
 */
package com.elrevan.model;

public class InventoryStatHome {
    /**
     * Plain int fields: they can never be null, and any value, including a negative one, is stored
     * without checks.
     */
    private int inventory;
    private int under_min;
    private int out_of_stock;
    private int over_max;

    public InventoryStatHome(int inventory, int under_min, int out_of_stock, int over_max) {
        this.inventory = inventory;
        this.under_min = under_min;
        this.out_of_stock = out_of_stock;
        this.over_max = over_max;
    }

    public InventoryStatHome() {
        this.inventory = 0;
        this.under_min = 0;
        this.out_of_stock = 0;
        this.over_max = 0;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getUnder_min() {
        return under_min;
    }

    public void setUnder_min(int under_min) {
        this.under_min = under_min;
    }

    public int getOut_of_stock() {
        return out_of_stock;
    }

    public void setOut_of_stock(int out_of_stock) {
        this.out_of_stock = out_of_stock;
    }

    public int getOver_max() {
        return over_max;
    }

    public void setOver_max(int over_max) {
        this.over_max = over_max;
    }
}
