/*
 * Maps each ReportProduct to a ReportAdapter row, with the product name as title and getTotalValue
 * as the value. No sub-name line is shown, since getSubName keeps its null default.
 */
package com.elrevan.adapter;

import com.elrevan.model.ReportProduct;

import java.util.List;

/**
 * Ranked revenue of the products in a report period.
 */
public class ReportProductAdapter extends ReportAdapter<ReportProduct> {

    public ReportProductAdapter(List<ReportProduct> items) {
        super(items);
    }

    @Override
    protected String getName(ReportProduct item) {
        return item.getProduct_name();
    }

    @Override
    protected long getValue(ReportProduct item) {
        return item.getTotalValue();
    }
}
