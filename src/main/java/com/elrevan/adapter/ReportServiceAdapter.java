/*
 * Maps each ReportService to a ReportAdapter row, with the service name as title and getTotalValue
 * as the value. No sub-name line is shown, since getSubName keeps its null default.
 */
package com.elrevan.adapter;

import com.elrevan.model.ReportService;

import java.util.List;

/**
 * Ranked revenue of the services in a report period.
 */
public class ReportServiceAdapter extends ReportAdapter<ReportService> {

    public ReportServiceAdapter(List<ReportService> items) {
        super(items);
    }

    @Override
    protected String getName(ReportService item) {
        return item.getService_name();
    }

    @Override
    protected long getValue(ReportService item) {
        return item.getTotalValue();
    }
}
