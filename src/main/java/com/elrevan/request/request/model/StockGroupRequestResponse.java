/*
 * A paged answer of ProductCategory items, with inherited paging numbers and an items getter that
 * turns a missing list into an empty one.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.ProductCategory;

import java.util.ArrayList;
import java.util.List;

public class StockGroupRequestResponse extends BaseRequestModel {

    private List<ProductCategory> items;

    /**
     * Never returns null: a missing list gives a new empty list.
     */
    public List<ProductCategory> getItems() {
        return items == null ? new ArrayList<ProductCategory>() : items;
    }
}
