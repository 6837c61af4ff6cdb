/*
 * Holds one row of a card report, a total kept as text with the card's name and id, and sorts rows
 * by numeric total from largest to smallest.
 */
package com.elrevan.model;

import java.util.Comparator;

public class ReportCard {
    /**
     * Compares the second argument's total to the first's to put larger totals first; totals
     * "500", "abc" and "1200" sort as 1200, 500, then abc, which counts as 0.
     */
    public static Comparator<ReportCard> comparator = new Comparator<ReportCard>() {
        @Override
        public int compare(ReportCard reportCard1, ReportCard reportCard2) {
            return Long.compare(reportCard2.getTotalValue(), reportCard1.getTotalValue());
        }
    };
    private String total;
    private String card_name;
    private String card_id;

    public ReportCard(String total, String card_name, String card_id) {
        this.total = total;
        this.card_name = card_name;
        this.card_id = card_id;
    }

    public ReportCard() {
        this.total = "";
        this.card_name = "";
        this.card_id = "";
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_id() {
        return card_id;
    }

    /**
     * Null or non-numeric totals count as 0.
     */
    public long getTotalValue() {
        long value = 0;
        try {
            value = Long.parseLong(total);
        } catch (Exception e) {

        }

        return value;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }
}
