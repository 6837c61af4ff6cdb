/*
 * Holds one order as 29 string fields, covering identity, money totals, card payment, billing
 * contact, split date parts and the names of the employee and store. There are two ways to build
 * one: the all-argument constructor for creating an order in code, and the no-argument one, which
 * leaves every field "". All access is read-only after construction. No value is parsed, so
 * totals, discount and date parts stay as text that callers must convert.
 */
package com.elrevan.model;

/**
 * An order of the /order list. OrderResponse adds its lines (items), employee and store;
 * those names must not be declared here.
 */
public class Order {
    private String id;
    private String company_id;
    private String store_id;
    private String creator_id;
    private String customer_id;
    private String order_code;
    private String date_created;
    /**
     * The money fields from here through total, plus total_quantity, are text. Nothing here checks
     * that they parse or add up.
     */
    private String discount;
    private String sub_total;
    private String total;
    private String total_quantity;
    private String note;
    /**
     * card_serial and card_value describe a card used on the order. Both are plain text and are ""
     * on a blank order.
     */
    private String card_serial;
    private String card_value;
    private String status;
    /**
     * The billing fields hold a contact given on the order itself, kept separately from
     * customer_id.
     */
    private String billing_address;
    private String billing_name;
    private String billing_email;
    private String billing_phone;
    private String billing_code;
    /**
     * is_deleted is a string, not a boolean, so callers must compare it as text.
     */
    private String is_deleted;
    /**
     * order_year, order_month, order_day and order_week are separate text parts of the order date,
     * held alongside date_created. Nothing here keeps them in step with it.
     */
    private String order_year;
    private String order_month;
    private String order_day;
    private String order_week;
    private String payment_method;
    private String remind;
    /**
     * employee_name and store_name are the display names carried on a list row.
     */
    private String employee_name;
    private String store_name;

    /**
     * Takes all 29 fields positionally, in declaration order. Because they are all Strings, a
     * swapped pair still compiles and silently lands in the wrong field.
     */
    public Order(String id, String company_id, String store_id, String creator_id, String customer_id, String order_code, String date_created, String discount, String sub_total, String total, String total_quantity, String note, String card_serial, String card_value, String status, String billing_address, String billing_name, String billing_email, String billing_phone, String billing_code, String is_deleted, String order_year, String order_month, String order_day, String order_week, String payment_method, String remind, String employee_name, String store_name) {
        this.id = id;
        this.company_id = company_id;
        this.store_id = store_id;
        this.creator_id = creator_id;
        this.customer_id = customer_id;
        this.order_code = order_code;
        this.date_created = date_created;
        this.discount = discount;
        this.sub_total = sub_total;
        this.total = total;
        this.total_quantity = total_quantity;
        this.note = note;
        this.card_serial = card_serial;
        this.card_value = card_value;
        this.status = status;
        this.billing_address = billing_address;
        this.billing_name = billing_name;
        this.billing_email = billing_email;
        this.billing_phone = billing_phone;
        this.billing_code = billing_code;
        this.is_deleted = is_deleted;
        this.order_year = order_year;
        this.order_month = order_month;
        this.order_day = order_day;
        this.order_week = order_week;
        this.payment_method = payment_method;
        this.remind = remind;
        this.employee_name = employee_name;
        this.store_name = store_name;
    }

    /**
     * Every field starts as "", so getters return "" rather than null until a value is filled in.
     */
    public Order() {
        this.id = "";
        this.company_id = "";
        this.store_id = "";
        this.creator_id = "";
        this.customer_id = "";
        this.order_code = "";
        this.date_created = "";
        this.discount = "";
        this.sub_total = "";
        this.total = "";
        this.total_quantity = "";
        this.note = "";
        this.card_serial = "";
        this.card_value = "";
        this.status = "";
        this.billing_address = "";
        this.billing_name = "";
        this.billing_email = "";
        this.billing_phone = "";
        this.billing_code = "";
        this.is_deleted = "";
        this.order_year = "";
        this.order_month = "";
        this.order_day = "";
        this.order_week = "";
        this.payment_method = "";
        this.remind = "";
        this.employee_name = "";
        this.store_name = "";
    }

    public String getId() {
        return id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getDate_created() {
        return date_created;
    }

    public String getDiscount() {
        return discount;
    }

    public String getSub_total() {
        return sub_total;
    }

    public String getTotal() {
        return total;
    }

    public String getTotal_quantity() {
        return total_quantity;
    }

    public String getNote() {
        return note;
    }

    public String getCard_serial() {
        return card_serial;
    }

    public String getCard_value() {
        return card_value;
    }

    public String getStatus() {
        return status;
    }

    public String getBilling_address() {
        return billing_address;
    }

    public String getBilling_name() {
        return billing_name;
    }

    public String getBilling_email() {
        return billing_email;
    }

    public String getBilling_phone() {
        return billing_phone;
    }

    public String getBilling_code() {
        return billing_code;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public String getOrder_year() {
        return order_year;
    }

    public String getOrder_month() {
        return order_month;
    }

    public String getOrder_day() {
        return order_day;
    }

    public String getOrder_week() {
        return order_week;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getRemind() {
        return remind;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getStore_name() {
        return store_name;
    }
}
