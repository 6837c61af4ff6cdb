/*
 * Data holder that pairs a list of Store items with the total, limit and offset paging values kept
 * by BaseRequestModel.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Store;

import java.util.List;

public class StoreRequestResponse extends BaseRequestModel {

    private List<Store> items;

    public StoreRequestResponse(int total, int limit, int offset, List<Store> items) {
        super(total, limit, offset);
        this.items = items;
    }

    /**
     * Sets only the list, so the paging values come from the base no-argument constructor.
     */
    public StoreRequestResponse(List<Store> items) {
        this.items = items;
    }

    public List<Store> getItems() {
        return items;
    }

    public void setItems(List<Store> items) {
        this.items = items;
    }
}
