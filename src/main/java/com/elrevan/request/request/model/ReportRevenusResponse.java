/*
 * Data holder for Enterprise items plus ReportGroup entries and a long price sum, with total,
 * limit and offset kept by BaseRequestModel. It carries the same content as
 * EnterpriseRequestResponse, but its paging values live in the base class rather than in its own
 * fields.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Enterprise;
import com.elrevan.model.ReportGroup;

import java.util.List;

public class ReportRevenusResponse extends BaseRequestModel {

    private long totalPrice;
    private List<ReportGroup> group;
    private List<Enterprise> items;

    public ReportRevenusResponse(int total, int limit, int offset, long totalPrice, List<ReportGroup> group, List<Enterprise> items) {
        super(total, limit, offset);
        this.totalPrice = totalPrice;
        this.group = group;
        this.items = items;
    }

    /**
     * Sets totalPrice and both lists but no paging values, which stay as the base no-argument
     * constructor leaves them.
     */
    public ReportRevenusResponse(long totalPrice, List<ReportGroup> group, List<Enterprise> items) {
        this.totalPrice = totalPrice;
        this.group = group;
        this.items = items;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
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
}
