/*
 * Data holder that pairs a list of TaskComment items with the total, limit and offset paging
 * values kept by BaseRequestModel.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.TaskComment;

import java.util.List;

public class TaskCommentResponse extends BaseRequestModel {
    private List<TaskComment> items;

    public TaskCommentResponse(int total, int limit, int offset, List<TaskComment> items) {
        super(total, limit, offset);
        this.items = items;
    }

    /**
     * Sets only the list, so the paging values are whatever the base no-argument constructor
     * gives.
     */
    public TaskCommentResponse(List<TaskComment> items) {
        this.items = items;
    }

    public List<TaskComment> getItems() {
        return items;
    }

    public void setItems(List<TaskComment> items) {
        this.items = items;
    }
}
