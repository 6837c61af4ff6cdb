/*
 * A paged answer of Product items; total, limit and offset are inherited, and getItems guards
 * against a missing list.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Product;

import java.util.ArrayList;
import java.util.List;

public class StockRequestResponse extends BaseRequestModel {

    private List<Product> items;

    /**
     * Never returns null: a missing list gives a new empty list.
     */
    public List<Product> getItems() {
        return items == null ? new ArrayList<Product>() : items;
    }
}
