/*
 * A paged answer of OrderProductDetail items; paging comes from BaseRequestModel, and a missing
 * list reads as empty through getItems.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.OrderProductDetail;

import java.util.ArrayList;
import java.util.List;

public class OrderEmployeeResponse extends BaseRequestModel {

    private List<OrderProductDetail> items;

    /**
     * Never returns null: a missing list gives a new empty list.
     */
    public List<OrderProductDetail> getItems() {
        return items == null ? new ArrayList<OrderProductDetail>() : items;
    }
}
