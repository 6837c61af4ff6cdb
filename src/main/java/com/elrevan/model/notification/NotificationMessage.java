/*
 * Builds the message for a OneSignal push: app id, body contents, headings, a Notification data
 * payload and a list of Filter targets. The convenience constructor wraps plain strings in Content
 * and reads the app id from app resources. The full constructor takes every part as given.
 */
package com.elrevan.model.notification;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.Notification;

import java.util.List;

public class NotificationMessage {
    private String app_id;
    private Content contents;
    private Notification data;
    private List<Filter> filters;
    private Content headings;

    public NotificationMessage(String contents, Notification data, List<Filter> filters, String headings) {
        // Reads the app id from the app_id_one_signal string resource through the Application
        // instance, so this constructor needs that instance to exist before it runs.
        this.app_id = Application.getInstance().getApplicationContext().getString(R.string.app_id_one_signal);

        // Plain text for the body and heading is wrapped in Content objects here.
        this.contents = new Content(contents);
        this.data = data;
        this.filters = filters;
        this.headings = new Content(headings);
    }

    /**
     * Uses every value as passed, with no resource lookup, so callers choose the app id
     * themselves.
     */
    public NotificationMessage(String app_id, Content contents, Notification data, List<Filter> filters, Content headings) {
        this.app_id = app_id;
        this.contents = contents;
        this.data = data;
        this.filters = filters;
        this.headings = headings;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public Content getContents() {
        return contents;
    }

    public void setContents(Content contents) {
        this.contents = contents;
    }

    public Notification getData() {
        return data;
    }

    public void setData(Notification data) {
        this.data = data;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public Content getHeadings() {
        return headings;
    }

    public void setHeadings(Content headings) {
        this.headings = headings;
    }
}
