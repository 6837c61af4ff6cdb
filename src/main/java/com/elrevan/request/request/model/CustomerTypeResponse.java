/*
 * Data holder that pairs a list of CustomerType items with the total, limit and offset paging
 * values kept by BaseRequestModel.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.CustomerType;

import java.util.List;

public class CustomerTypeResponse extends BaseRequestModel {

    private List<CustomerType> items;

    public CustomerTypeResponse(int total, int limit, int offset, List<CustomerType> items) {
        super(total, limit, offset);
        this.items = items;
    }

    /**
     * Sets only the list, so the paging values are whatever the base no-argument constructor
     * gives.
     */
    public CustomerTypeResponse(List<CustomerType> items) {
        this.items = items;
    }

    public List<CustomerType> getItems() {
        return items;
    }

    public void setItems(List<CustomerType> items) {
        this.items = items;
    }
}
