/*
 * A paged answer of Order items, with BaseRequestModel's paging numbers and an items getter that
 * never hands out null.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderRequestResponse extends BaseRequestModel {

    private List<Order> items;

    /**
     * Never returns null: a missing list gives a new empty list.
     */
    public List<Order> getItems() {
        return items == null ? new ArrayList<Order>() : items;
    }
}
