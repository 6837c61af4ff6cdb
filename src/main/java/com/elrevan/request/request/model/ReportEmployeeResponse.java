/*
 * Data holder that pairs a list of ReportEmployee items with the total, limit and offset paging
 * values kept by BaseRequestModel.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.ReportEmployee;

import java.util.List;

public class ReportEmployeeResponse extends BaseRequestModel {

    private List<ReportEmployee> items;

    public ReportEmployeeResponse(int total, int limit, int offset, List<ReportEmployee> items) {
        super(total, limit, offset);
        this.items = items;
    }

    /**
     * Sets only the list, so the paging values are whatever the base no-argument constructor
     * gives.
     */
    public ReportEmployeeResponse(List<ReportEmployee> items) {
        this.items = items;
    }

    public List<ReportEmployee> getItems() {
        return items;
    }

    public void setItems(List<ReportEmployee> items) {
        this.items = items;
    }
}
