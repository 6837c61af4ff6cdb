/*
 * Data holder that pairs a list of Package items with the total, limit and offset paging values
 * kept by BaseRequestModel.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Package;

import java.util.ArrayList;
import java.util.List;

public class PackageResponse extends BaseRequestModel {

    private List<Package> items;

    public PackageResponse(int total, int limit, int offset, List<Package> items) {
        super(total, limit, offset);
        this.items = items;
    }

    public PackageResponse(List<Package> items) {
        this.items = items;
    }

    /**
     * Starts with an empty list, so a blank instance returns a list rather than null from
     * getItems.
     */
    public PackageResponse() {
        items = new ArrayList<>();
    }

    public List<Package> getItems() {
        return items;
    }

    public void setItems(List<Package> items) {
        this.items = items;
    }
}
