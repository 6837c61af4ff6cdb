/*
 * One package's total in a report. A shared comparator orders rows by the numeric value of total,
 * largest first, for use when sorting a list.
 */
package com.elrevan.model;

import java.util.Comparator;

public class ReportPackage {
    /**
     * Sorts by getTotalValue, largest first; values that fail to parse count as 0.
     */
    public static Comparator<ReportPackage> comparator = new Comparator<ReportPackage>() {
        @Override
        public int compare(ReportPackage reportPackage1, ReportPackage reportPackage2) {
            // The arguments are swapped to get descending order. Long.compare avoids the overflow
            // that subtracting two longs could cause.
            return Long.compare(reportPackage2.getTotalValue(), reportPackage1.getTotalValue());
        }
    };
    private String total;
    private String package_name;
    private String package_id;

    public ReportPackage() {
        this.total = "";
        this.package_name = "";
        this.package_id = "";
    }

    public String getTotal() {
        return total;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_id() {
        return package_id;
    }

    /**
     * Parses total as a long; null, "", decimals and overflowing text give 0.
     */
    public long getTotalValue() {
        // A total of "480000" gives 480000, while "480000.0" or "" give 0, so such packages sort
        // after any positive total.
        long value = 0;
        try {
            value = Long.parseLong(total);
        } catch (Exception e) {

        }

        return value;
    }
}
