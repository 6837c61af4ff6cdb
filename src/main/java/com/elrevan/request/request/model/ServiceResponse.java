/*
 * Data holder that pairs a list of Service items with the total, limit and offset paging values
 * kept by BaseRequestModel.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Service;

import java.util.ArrayList;
import java.util.List;

public class ServiceResponse extends BaseRequestModel {

    private List<Service> items;

    public ServiceResponse(int total, int limit, int offset, List<Service> items) {
        super(total, limit, offset);
        this.items = items;
    }

    public ServiceResponse(List<Service> items) {
        this.items = items;
    }

    /**
     * Starts with an empty list, so a blank instance returns a list rather than null from
     * getItems.
     */
    public ServiceResponse() {
        items = new ArrayList<>();
    }

    public List<Service> getItems() {
        return items;
    }

    public void setItems(List<Service> items) {
        this.items = items;
    }
}
