/*
 * Data holder that pairs a list of GroupChat items with the total, limit and offset paging values
 * kept by BaseRequestModel.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.GroupChat;

import java.util.List;

public class MessageRequestModel extends BaseRequestModel {
    private List<GroupChat> items;

    public MessageRequestModel(int total, int limit, int offset, List<GroupChat> items) {
        super(total, limit, offset);
        this.items = items;
    }

    /**
     * Sets only the list, so the paging values come from the base no-argument constructor.
     */
    public MessageRequestModel(List<GroupChat> items) {
        this.items = items;
    }

    public List<GroupChat> getItems() {
        return items;
    }

    public void setItems(List<GroupChat> items) {
        this.items = items;
    }
}
