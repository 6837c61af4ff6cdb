/*
 * Holds an order line as ten strings and offers two lenient readers. getName never returns null,
 * and getAmountValue turns the amount text into a number for sums and charts.
 */
package com.elrevan.model;

/**
 * One line of an order, or one revenue line of an employee report: amount is the line's value.
 */
public class OrderProductDetail {
    private String id;
    private String order_id;
    private String product_id;
    private String type;
    private String code;
    private String name;
    private String quantity;
    private String price;
    private String discount;
    /**
     * amount is text; use getAmountValue for arithmetic or sorting.
     */
    private String amount;

    public OrderProductDetail() {
        this.id = "";
        this.order_id = "";
        this.product_id = "";
        this.type = "";
        this.code = "";
        this.name = "";
        this.quantity = "";
        this.price = "";
        this.discount = "";
        this.amount = "";
    }

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Never null, so chart labels can be cut to length.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Parses amount as a long; null, "", decimals and overflowing text give 0.
     */
    public long getAmountValue() {
        // The result starts at 0, so any parse failure leaves it at 0. For example, "150000" gives
        // 150000, while "150000.5" and "" both give 0.
        long value = 0;
        try {
            value = Long.parseLong(amount);
        } catch (Exception e) {

        }

        return value;
    }
}
