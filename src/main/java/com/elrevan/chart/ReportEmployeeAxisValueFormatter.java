/*
 * Labels x positions as rank numbers counted down from the number of employee report entries.
 */
package com.elrevan.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.elrevan.model.ReportEmployee;

import java.util.List;

public class ReportEmployeeAxisValueFormatter implements IAxisValueFormatter {

    private List<ReportEmployee> reportEmployees;

    public ReportEmployeeAxisValueFormatter(List<ReportEmployee> reportEmployees) {
        this.reportEmployees = reportEmployees;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The size is read at each call, so changes to the shared list show up. With 4 entries, x
        // 0 gives "#4" and x 30 gives "#1".
        return "#" + (int) (reportEmployees.size() - value / 10);
    }
}
