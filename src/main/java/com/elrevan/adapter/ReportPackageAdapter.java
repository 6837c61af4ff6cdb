/*
 * Maps each ReportPackage to a ReportAdapter row, with the package name as title and getTotalValue
 * as the value. No sub-name line is shown, since getSubName keeps its null default.
 */
package com.elrevan.adapter;

import com.elrevan.model.ReportPackage;

import java.util.List;

/**
 * Ranked revenue of the packages in a report period.
 */
public class ReportPackageAdapter extends ReportAdapter<ReportPackage> {

    public ReportPackageAdapter(List<ReportPackage> items) {
        super(items);
    }

    @Override
    protected String getName(ReportPackage item) {
        return item.getPackage_name();
    }

    @Override
    protected long getValue(ReportPackage item) {
        return item.getTotalValue();
    }
}
