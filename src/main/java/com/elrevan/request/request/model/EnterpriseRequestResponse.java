/*
 * Data holder for Enterprise items together with ReportGroup entries, an item count, a price sum
 * and limit/offset paging values. It extends nothing and keeps all six fields itself, and its
 * getters and setters simply read and replace each one.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Enterprise;
import com.elrevan.model.ReportGroup;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseRequestResponse {

    private List<ReportGroup> group;
    private List<Enterprise> items;
    private int total;
    /**
     * Held as a long, so it can go past the int range of the count and paging fields.
     */
    private long totalPrice;
    private int limit;
    private int offset;

    public EnterpriseRequestResponse(List<ReportGroup> group, List<Enterprise> items, int total, long totalPrice, int limit, int offset) {
        this.group = group;
        this.items = items;
        this.total = total;
        this.totalPrice = totalPrice;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Gives empty lists and zeroed numbers, so a blank instance returns no null lists until a
     * setter is given null.
     */
    public EnterpriseRequestResponse() {
        this.group = new ArrayList<>();
        this.items = new ArrayList<>();
        this.total = 0;
        this.totalPrice = 0;
        this.limit = 0;
        this.offset = 0;
    }

    public List<ReportGroup> getGroup() {
        return group;
    }

    public void setGroup(List<ReportGroup> group) {
        this.group = group;
    }

    public List<Enterprise> getItems() {
        return items;
    }

    public void setItems(List<Enterprise> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
