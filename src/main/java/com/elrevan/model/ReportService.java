/*
 * Holds one row of a service report, the total as text with the service's name and id, and orders
 * rows by numeric total, largest first.
 */
package com.elrevan.model;

import java.util.Comparator;

public class ReportService {
    /**
     * Passing the second row first to Long.compare reverses the natural order, so totals "9" and
     * "100" come out as 100 then 9, unlike a descending text sort, which would put "9" before
     * "100".
     */
    public static Comparator<ReportService> comparator = new Comparator<ReportService>() {
        @Override
        public int compare(ReportService reportService1, ReportService reportService2) {
            return Long.compare(reportService2.getTotalValue(), reportService1.getTotalValue());
        }
    };
    private String total;
    private String service_name;
    private String service_id;

    public ReportService(String total, String service_name, String service_id) {
        this.total = total;
        this.service_name = service_name;
        this.service_id = service_id;
    }

    public ReportService() {
        this.total = "";
        this.service_name = "";
        this.service_id = "";
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getService_name() {
        return service_name;
    }

    /**
     * Unparsable or null totals become 0 and so sort after every positive total.
     */
    public long getTotalValue() {
        long value = 0;
        try {
            value = Long.parseLong(total);
        } catch (Exception e) {

        }

        return value;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
}
