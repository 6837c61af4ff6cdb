/*
 * Labels x positions as rank numbers counted down from the number of group report entries.
 */
package com.elrevan.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.elrevan.model.ReportGroup;

import java.util.List;

public class ReportStoreAxisValueFormatter implements IAxisValueFormatter {

    private List<ReportGroup> reportGroups;

    public ReportStoreAxisValueFormatter(List<ReportGroup> reportGroups) {
        this.reportGroups = reportGroups;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The size is read at each call from the shared list. With 3 entries, x 0 gives "#3" and x
        // 20 gives "#1". Truncation toward zero applies.
        return "#" + (int) (reportGroups.size() - value / 10);
    }
}
