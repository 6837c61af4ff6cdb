/*
 * A paged answer of ServiceCategory items; paging comes from BaseRequestModel, and a missing list
 * reads as empty through getItems.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.ServiceCategory;

import java.util.ArrayList;
import java.util.List;

public class ServiceRequestResponse extends BaseRequestModel {

    private List<ServiceCategory> items;

    /**
     * Never returns null: a missing list gives a new empty list.
     */
    public List<ServiceCategory> getItems() {
        return items == null ? new ArrayList<ServiceCategory>() : items;
    }
}
