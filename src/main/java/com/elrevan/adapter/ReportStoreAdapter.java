/*
 * Maps each ReportGroup to a ReportAdapter row titled with its store name. Unlike the other report
 * adapters, the value comes from getTotalPriceValue, and no sub-name is shown.
 */
package com.elrevan.adapter;

import com.elrevan.model.ReportGroup;

import java.util.List;

/**
 * Ranked revenue of the stores in a report period.
 */
public class ReportStoreAdapter extends ReportAdapter<ReportGroup> {

    public ReportStoreAdapter(List<ReportGroup> items) {
        super(items);
    }

    @Override
    protected String getName(ReportGroup item) {
        return item.getStore_name();
    }

    @Override
    protected long getValue(ReportGroup item) {
        return item.getTotalPriceValue();
    }
}
