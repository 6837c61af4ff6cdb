/*
 * A group row from the order report, holding its key fields as text along with a revenue total. A
 * comparator ranks groups by that total, largest first.
 */
package com.elrevan.model;

import java.util.Comparator;

/**
 * One group row of the order report: a day (date, yyyy-MM-dd) when grouped by day, a store
 * (store_id, store_name) when grouped by store, with the revenue totalPrice of the group.
 */
public class ReportGroup {
    /**
     * Sorts by getTotalPriceValue, largest first; values that fail to parse count as 0.
     */
    public static Comparator<ReportGroup> comparator = new Comparator<ReportGroup>() {
        @Override
        public int compare(ReportGroup reportGroup1, ReportGroup reportGroup2) {
            // Passing the second argument first gives descending order. Long.compare stays correct
            // where subtracting the two values could overflow.
            return Long.compare(reportGroup2.getTotalPriceValue(), reportGroup1.getTotalPriceValue());
        }
    };
    private String date;
    private String store_id;
    private String store_name;
    private String totalPrice;

    public ReportGroup() {
        this.date = "";
        this.store_id = "";
        this.store_name = "";
        this.totalPrice = "";
    }

    public String getDate() {
        return date;
    }

    /**
     * date is the only field with a setter, so a group's day text can be replaced after the row is
     * read, while the store fields and total stay fixed.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Parses totalPrice as a long; a blank group, null, decimals and overflowing text give 0.
     */
    public long getTotalPriceValue() {
        // For example, a totalPrice of "350000" gives 350000, while "350000.0" gives 0, so that
        // group sorts after every positive one.
        long value = 0;
        try {
            value = Long.parseLong(totalPrice);
        } catch (Exception e) {

        }

        return value;
    }
}
