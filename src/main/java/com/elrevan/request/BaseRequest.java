/*
 * Keeps the paging counters for one list query and sends that query's requests under a
 * per-instance tag. reset starts a new query, isCanLoadMore decides whether another page may be
 * asked for, and send queues a request after cancelling this instance's earlier one. This class
 * only resets offset, total and isLoading; they are protected so that subclasses can move them on
 * as pages arrive.
 */
package com.elrevan.request;

import com.android.volley.Request;
import com.elrevan.Application;

/**
 * Paging state shared by the paged request classes: the page size, how far the list has been
 * read, the full count the server reported and whether a page is being fetched.
 */
public class BaseRequest {

    protected int offset;
    protected int limit;
    protected int total;
    protected boolean isLoading;
    /**
     * Tags this instance's requests; sending the next one cancels the answer still due to the one
     * before, so that a late answer of an earlier query never reaches the list of a later one.
     */
    private final String tag = toString();

    public BaseRequest() {
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Starts a new query from the first page with the given page size.
     */
    public void reset(int limit) {
        // An in-flight request is not cancelled here; the next send does that.
        this.limit = limit;
        offset = 0;
        total = 0;
        isLoading = false;
    }

    /**
     * False until the first page arrives, because total starts at 0.
     */
    public boolean isCanLoadMore() {
        // For example, offset 40, total 45 and not loading give true, while offset 45 with total
        // 45 gives false.
        return offset < total && !isLoading;
    }

    protected void send(Request<?> request) {
        // Cancelling before adding keeps at most one request per instance in the queue; requests
        // of other instances are left alone.
        Application.getInstance().cancelPendingRequests(tag);
        Application.getInstance().addToRequestQueue(request, tag);
    }
}
