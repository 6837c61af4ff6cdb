/*
 * A paged answer of PackageCategory items; total, limit and offset are inherited, and getItems
 * replaces a missing list with an empty one.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.PackageCategory;

import java.util.ArrayList;
import java.util.List;

public class PackageRequestResponse extends BaseRequestModel {

    private List<PackageCategory> items;

    /**
     * Never returns null: a missing list gives a new empty list.
     */
    public List<PackageCategory> getItems() {
        return items == null ? new ArrayList<PackageCategory>() : items;
    }
}
