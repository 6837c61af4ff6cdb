/*
 * Formats money axis labels by scaling values down to thousands, millions or billions and
 * appending the matching unit word.
 */
package com.elrevan.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MoneyAxisValueFormatter implements IAxisValueFormatter {
    private DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String unit = "";
        // The scale is chosen from the axis maximum, not from the value itself, so every label on
        // the axis shares one unit. For example, with a maximum of 2.5e9, the value 1.2e9 formats
        // as "1.2 tỷ".
        float maxAxis = axis.getAxisMaximum();
        if (maxAxis >= 1e9f) {
            value /= 1e9f;
            unit = "tỷ";
        } else if (maxAxis >= 1e6f) {
            value /= 1e6f;
            unit = "triệu";
        } else if (maxAxis >= 1000) {
            value /= 1000;
            unit = "nghìn";
        }
        // Below 1000 the unit is empty, so the label ends with a trailing space.
        return mFormat.format(value) + " " + unit;
    }
}
