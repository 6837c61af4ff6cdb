/*
 * Holds one row of a product report as text fields and orders rows by their numeric total. The
 * comparator below depends on getTotalValue, so a row whose total is missing or not a whole number
 * still sorts, as if it were 0.
 */
package com.elrevan.model;

import java.util.Comparator;

public class ReportProduct {
    /**
     * Sorts by getTotalValue, largest first; values that fail to parse count as 0.
     */
    public static Comparator<ReportProduct> comparator = new Comparator<ReportProduct>() {
        @Override
        public int compare(ReportProduct reportProduct1, ReportProduct reportProduct2) {
            // The arguments are swapped to get descending order: totals "500" and "1200" put the
            // 1200 row first, and a row with "abc" lands after both.
            return Long.compare(reportProduct2.getTotalValue(), reportProduct1.getTotalValue());
        }
    };
    private String total;
    private String product_name;
    private String product_id;

    /**
     * All fields start as empty text, so a fresh row has a total value of 0.
     */
    public ReportProduct() {
        this.total = "";
        this.product_name = "";
        this.product_id = "";
    }

    public String getTotal() {
        return total;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    /**
     * Parses total as a long; null, "", decimals and overflowing text give 0.
     */
    public long getTotalValue() {
        long value = 0;
        try {
            value = Long.parseLong(total);
        } catch (Exception e) {

        }

        return value;
    }
}
