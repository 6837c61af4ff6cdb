/*
 * A paged answer that is generic in its item type T, so one class serves any list whose element
 * type the reader names.
 */
package com.elrevan.request.request.model;

import java.util.ArrayList;
import java.util.List;

public class ReportResponse<T> extends BaseRequestModel {

    private List<T> items;

    /**
     * Never returns null: a missing list gives a new empty list.
     */
    public List<T> getItems() {
        return items == null ? new ArrayList<T>() : items;
    }
}
