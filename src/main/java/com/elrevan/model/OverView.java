/*
 * Holds seven integer counters for a sales and booking summary: revenue, orders, new and returning
 * customers, bookings, cancelled bookings and order quantity. The no-arg constructor starts every
 * counter at 0. The fields are plain ints with no null state and no checks on the values stored.
 */
package com.elrevan.model;

public class OverView {
    /**
     * Stored as an int, so revenue is limited to Integer.MAX_VALUE (2147483647); a larger total
     * would overflow when the value is produced as an int.
     */
    private int sale_revenue;
    private int sale_order;
    private int new_customer;
    private int return_customer;
    private int booking;
    private int cancel_booking;
    private int sale_order_quantity;

    public OverView(int sale_revenue, int sale_order, int new_customer, int return_customer, int booking, int cancel_booking, int sale_order_quantity) {
        this.sale_revenue = sale_revenue;
        this.sale_order = sale_order;
        this.new_customer = new_customer;
        this.return_customer = return_customer;
        this.booking = booking;
        this.cancel_booking = cancel_booking;
        this.sale_order_quantity = sale_order_quantity;
    }

    /**
     * Every counter starts at 0, so an empty summary shows zeros rather than failing.
     */
    public OverView() {
        this.sale_revenue = 0;
        this.sale_order = 0;
        this.new_customer = 0;
        this.return_customer = 0;
        this.booking = 0;
        this.cancel_booking = 0;
        this.sale_order_quantity = 0;
    }

    public int getSale_revenue() {
        return sale_revenue;
    }

    public void setSale_revenue(int sale_revenue) {
        this.sale_revenue = sale_revenue;
    }

    public int getSale_order() {
        return sale_order;
    }

    public void setSale_order(int sale_order) {
        this.sale_order = sale_order;
    }

    public int getNew_customer() {
        return new_customer;
    }

    public void setNew_customer(int new_customer) {
        this.new_customer = new_customer;
    }

    public int getReturn_customer() {
        return return_customer;
    }

    public void setReturn_customer(int return_customer) {
        this.return_customer = return_customer;
    }

    public int getBooking() {
        return booking;
    }

    public void setBooking(int booking) {
        this.booking = booking;
    }

    public int getCancel_booking() {
        return cancel_booking;
    }

    public void setCancel_booking(int cancel_booking) {
        this.cancel_booking = cancel_booking;
    }

    public int getSale_order_quantity() {
        return sale_order_quantity;
    }

    public void setSale_order_quantity(int sale_order_quantity) {
        this.sale_order_quantity = sale_order_quantity;
    }
}
