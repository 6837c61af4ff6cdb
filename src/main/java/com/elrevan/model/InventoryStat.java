/*
 * Four strings from a stock report: date, quantity, price and cost. Each starts as "" and is read
 * through getters. Nothing here parses them, so callers must convert the integer text themselves.
 */
package com.elrevan.model;

/**
 * Stock totals of the goods in trade: quantity, cost and sale value, as integer strings.
 */
public class InventoryStat {
    private String date;
    private String quantity;
    private String price;
    private String cost;

    public InventoryStat() {
        this.date = "";
        this.quantity = "";
        this.price = "";
        this.cost = "";
    }

    public String getDate() {
        return date;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getCost() {
        return cost;
    }
}
