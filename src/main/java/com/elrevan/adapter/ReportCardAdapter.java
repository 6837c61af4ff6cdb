/*
 * Maps each ReportCard to a ReportAdapter row, with the card name as title and getTotalValue as
 * the value. No sub-name line is shown, since getSubName keeps its null default.
 */
package com.elrevan.adapter;

import com.elrevan.model.ReportCard;

import java.util.List;

/**
 * Ranked revenue of the member cards in a report period.
 */
public class ReportCardAdapter extends ReportAdapter<ReportCard> {

    public ReportCardAdapter(List<ReportCard> items) {
        super(items);
    }

    @Override
    protected String getName(ReportCard item) {
        return item.getCard_name();
    }

    @Override
    protected long getValue(ReportCard item) {
        return item.getTotalValue();
    }
}
