/*
 * A paged answer of Task items, with BaseRequestModel's paging and an items getter that never
 * returns null.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Task;

import java.util.ArrayList;
import java.util.List;

public class TaskManagerResponse extends BaseRequestModel {

    private List<Task> items;

    /**
     * Never returns null: a missing list gives a new empty list.
     */
    public List<Task> getItems() {
        return items == null ? new ArrayList<Task>() : items;
    }
}
