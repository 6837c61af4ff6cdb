/*
 * Labels x positions as rank numbers counted down from a fixed size.
 */
package com.elrevan.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class ReportAxisValueFormatter implements IAxisValueFormatter {
    private int size;

    public ReportAxisValueFormatter(int size) {
        this.size = size;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Entries sit 10 apart in reverse order. With size 5, x 0 gives "#5" and x 40 gives "#1",
        // and the int cast truncates toward zero.
        return "#" + (int) (size - value / 10);
    }
}
