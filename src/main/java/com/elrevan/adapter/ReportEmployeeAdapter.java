/*
 * Maps each ReportEmployee to a ReportAdapter row: employee name, a sub-name line, and
 * getTotalValue as the value.
 */
package com.elrevan.adapter;

import com.elrevan.model.ReportEmployee;

import java.util.List;

/**
 * Ranked revenue of the employees in a report period.
 */
public class ReportEmployeeAdapter extends ReportAdapter<ReportEmployee> {

    public ReportEmployeeAdapter(List<ReportEmployee> items) {
        super(items);
    }

    @Override
    protected String getName(ReportEmployee item) {
        return item.getEmployee_name();
    }

    /**
     * Joins internal id and store name, e.g. "E01 - Central"; the result is never null, so the
     * sub-name line always shows.
     */
    @Override
    protected String getSubName(ReportEmployee item) {
        return item.getInternal_id() + " - " + item.getStore_name();
    }

    @Override
    protected long getValue(ReportEmployee item) {
        return item.getTotalValue();
    }
}
