/*
 * Extends Order with its product detail lines, an Employee and a Store. The long constructor
 * passes every Order field up to Order's constructor and keeps the three extra values here. The
 * short constructor sets only the extras and leaves Order's fields to its no-argument constructor.
 * The getters return the stored values, except that getStore substitutes a new Store when none is
 * set.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Employee;
import com.elrevan.model.Order;
import com.elrevan.model.OrderProductDetail;
import com.elrevan.model.Store;

import java.util.ArrayList;
import java.util.List;

public class OrderResponse extends Order {

    private List<OrderProductDetail> items;
    private Employee employee;
    private Store store;


    /**
     * The arguments must reach super in exactly Order's parameter order, because they are all
     * Strings and a swapped pair would still compile.
     */
    public OrderResponse(String id, String company_id, String store_id, String creator_id, String customer_id, String order_code, String date_created, String discount, String sub_total, String total, String total_quantity, String note, String card_serial, String card_value, String status, String billing_address, String billing_name, String billing_email, String billing_phone, String billing_code, String is_deleted, String order_year, String order_month, String order_day, String order_week, String payment_method, String remind, String employee_name, String store_name, List<OrderProductDetail> items, Employee employee, Store store) {
        super(id, company_id, store_id, creator_id, customer_id, order_code, date_created, discount, sub_total, total, total_quantity, note, card_serial, card_value, status, billing_address, billing_name, billing_email, billing_phone, billing_code, is_deleted, order_year, order_month, order_day, order_week, payment_method, remind, employee_name, store_name);
        this.items = items;
        this.employee = employee;
        this.store = store;
    }

    public OrderResponse(List<OrderProductDetail> items, Employee employee, Store store) {
        this.items = items;
        this.employee = employee;
        this.store = store;
    }

    /**
     * Fills items and employee but leaves store null, and getStore covers that case.
     */
    public OrderResponse() {
        items = new ArrayList<>();
        employee = new Employee();
    }

    public List<OrderProductDetail> getItems() {
        return items;
    }

    public void setItems(List<OrderProductDetail> items) {
        this.items = items;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public Store getStore() {
        // While store is null, each call returns a fresh Store that is not kept, so changes made
        // to it are lost.
        return store == null ? new Store() : store;
    }

    public void setStore(Store store) {
        this.store = store;
    }
}
