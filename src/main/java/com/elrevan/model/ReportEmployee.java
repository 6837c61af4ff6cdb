/*
 * Holds one row of an employee report, the total as text together with the employee's name,
 * internal id, store name and employee id, and supplies a comparator for ordering rows by total.
 */
package com.elrevan.model;

import java.util.Comparator;

public class ReportEmployee {
    /**
     * Orders rows from the largest numeric total down by swapping the arguments to Long.compare;
     * equal totals compare as 0, so a stable sort such as Collections.sort keeps their input
     * order.
     */
    public static Comparator<ReportEmployee> comparator = new Comparator<ReportEmployee>() {
        @Override
        public int compare(ReportEmployee reportEmployee1, ReportEmployee reportEmployee2) {
            return Long.compare(reportEmployee2.getTotalValue(), reportEmployee1.getTotalValue());
        }
    };
    private String total;
    private String employee_name;
    private String internal_id;
    private String store_name;
    private String employee_id;

    public ReportEmployee(String total, String employee_name, String internal_id, String store_name, String employee_id) {
        this.total = total;
        this.employee_name = employee_name;
        this.internal_id = internal_id;
        this.store_name = store_name;
        this.employee_id = employee_id;
    }

    /**
     * Starts all fields as empty strings, so an unset total reads as 0 through getTotalValue.
     */
    public ReportEmployee() {
        this.total = "";
        this.employee_name = "";
        this.internal_id = "";
        this.store_name = "";
        this.employee_id = "";
    }

    public String getTotal() {
        return total;
    }

    /**
     * Parses the total as a whole number, giving 0 when it is null, empty, a decimal such as
     * "10.5", or too large for a long.
     */
    public long getTotalValue() {
        long value = 0;
        try {
            value = Long.parseLong(total);
        } catch (Exception e) {

        }

        return value;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getInternal_id() {
        return internal_id;
    }

    public void setInternal_id(String internal_id) {
        this.internal_id = internal_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }
}
