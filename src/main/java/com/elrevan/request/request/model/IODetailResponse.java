/*
 * A paged answer of IODetailStat rows; the paging numbers come from BaseRequestModel, and getItems
 * turns a missing list into an empty one.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.IODetailStat;

import java.util.ArrayList;
import java.util.List;

public class IODetailResponse extends BaseRequestModel {

    private List<IODetailStat> items;

    /**
     * Never returns null: a missing list gives a new empty list.
     */
    public List<IODetailStat> getItems() {
        return items == null ? new ArrayList<IODetailStat>() : items;
    }
}
