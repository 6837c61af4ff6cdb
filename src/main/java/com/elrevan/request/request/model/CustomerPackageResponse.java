/*
 * Data holder that pairs a list of CustomerPackage items with the total, limit and offset paging
 * values kept by BaseRequestModel.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.CustomerPackage;

import java.util.ArrayList;
import java.util.List;

public class CustomerPackageResponse extends BaseRequestModel {

    private List<CustomerPackage> items;

    public CustomerPackageResponse(int total, int limit, int offset, List<CustomerPackage> items) {
        super(total, limit, offset);
        this.items = items;
    }

    /**
     * Sets only the list, so the paging values come from the base no-argument constructor.
     */
    public CustomerPackageResponse(List<CustomerPackage> items) {
        this.items = items;
    }

    /**
     * Starts with an empty list, so getItems returns a list rather than null until setItems is
     * given null.
     */
    public CustomerPackageResponse() {
        items = new ArrayList<>();
    }

    public List<CustomerPackage> getItems() {
        return items;
    }

    public void setItems(List<CustomerPackage> items) {
        this.items = items;
    }
}
