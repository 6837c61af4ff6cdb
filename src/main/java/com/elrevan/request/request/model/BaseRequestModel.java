/*
 * Carries the paging numbers that every list answer shares; each subclass adds a typed items list
 * beside them, and the list tests expect loading to stop once total rows are shown.
 */
package com.elrevan.request.request.model;

/**
 * Paging part of every list response: total items, and the limit and offset of the page. The
 * subclasses add their own items (and nothing here may share a JSON name with them).
 */
public class BaseRequestModel {
    private int total;
    private int limit;
    private int offset;

    /**
     * The no-argument constructor leaves all three numbers at zero until the fields are filled.
     */
    public BaseRequestModel() {
    }

    public BaseRequestModel(int total, int limit, int offset) {
        this.total = total;
        this.limit = limit;
        this.offset = offset;
    }

    public int getTotal() {
        return total;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }
}
