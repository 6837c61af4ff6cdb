/*
 * Plain holder for one day's figures; only the date can be changed after construction.
 */
package com.elrevan.model;

/**
 * Revenue of one day (date, yyyy-MM-dd) for the home chart: revenue, order count and sold
 * quantity. A new Revenue() is an empty day: every number is 0.
 */
public class Revenue {
    private String date;
    private long revenue;
    private int orders;
    private int quantity;

    public Revenue() {
        // The date stays empty until setDate is called.
        this.date = "";
        this.revenue = 0;
        this.orders = 0;
        this.quantity = 0;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getRevenue() {
        return revenue;
    }

    public int getOrders() {
        return orders;
    }

    public int getQuantity() {
        return quantity;
    }
}
