/*
 * Data holder that pairs a list of Booking items with the total, limit and offset paging values
 * kept by BaseRequestModel.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Booking;

import java.util.List;

public class BookingResponse extends BaseRequestModel {

    private List<Booking> items;

    public BookingResponse(int total, int limit, int offset, List<Booking> items) {
        super(total, limit, offset);
        this.items = items;
    }

    /**
     * Sets only the list, so the paging values are whatever the base no-argument constructor
     * gives.
     */
    public BookingResponse(List<Booking> items) {
        this.items = items;
    }

    public List<Booking> getItems() {
        return items;
    }

    public void setItems(List<Booking> items) {
        this.items = items;
    }
}
