/*
 * Data holder that pairs a list of Customer items with the total, limit and offset paging values
 * kept by BaseRequestModel.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Customer;

import java.util.ArrayList;
import java.util.List;

public class CustomerResponse extends BaseRequestModel {

    private List<Customer> items;

    public CustomerResponse(int total, int limit, int offset, List<Customer> items) {
        super(total, limit, offset);
        this.items = items;
    }

    public CustomerResponse(List<Customer> items) {
        this.items = items;
    }

    /**
     * When the list is null, a new empty list is returned but not stored, so adding to it leaves
     * this response unchanged.
     */
    public List<Customer> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<Customer> items) {
        this.items = items;
    }
}
