/*
 * Maps each ReportCustomer to a ReportAdapter row, with the customer name as title and
 * getTotalValue as the value. No sub-name line is shown, because getSubName keeps its null
 * default.
 */
package com.elrevan.adapter;

import com.elrevan.model.ReportCustomer;

import java.util.List;

/**
 * Ranked revenue of the customers in a report period.
 */
public class ReportCustomerAdapter extends ReportAdapter<ReportCustomer> {

    public ReportCustomerAdapter(List<ReportCustomer> items) {
        super(items);
    }

    @Override
    protected String getName(ReportCustomer item) {
        return item.getCustomer_name();
    }

    @Override
    protected long getValue(ReportCustomer item) {
        return item.getTotalValue();
    }
}
