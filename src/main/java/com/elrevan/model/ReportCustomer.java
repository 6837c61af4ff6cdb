/*
 * One customer's total in a report. A shared comparator orders rows by the numeric value of total,
 * largest first, for use when sorting a list.
 */
package com.elrevan.model;

import java.util.Comparator;

public class ReportCustomer {
    /**
     * Sorts by getTotalValue, largest first; values that fail to parse count as 0.
     */
    public static Comparator<ReportCustomer> comparator = new Comparator<ReportCustomer>() {
        @Override
        public int compare(ReportCustomer reportCustomer1, ReportCustomer reportCustomer2) {
            // The arguments are swapped to get descending order. Long.compare avoids the overflow
            // that subtracting two longs could cause.
            return Long.compare(reportCustomer2.getTotalValue(), reportCustomer1.getTotalValue());
        }
    };
    private String total;
    private String customer_name;
    private String customer_id;

    public ReportCustomer() {
        this.total = "";
        this.customer_name = "";
        this.customer_id = "";
    }

    public String getTotal() {
        return total;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    /**
     * Parses total as a long; null, "", decimals and overflowing text give 0.
     */
    public long getTotalValue() {
        // A total of "1200000" gives 1200000, while "1,200,000" or "" give 0, so such rows sort
        // after any positive total.
        long value = 0;
        try {
            value = Long.parseLong(total);
        } catch (Exception e) {

        }

        return value;
    }
}
