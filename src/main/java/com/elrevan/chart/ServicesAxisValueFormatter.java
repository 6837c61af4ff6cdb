/*
 * Labels x positions with the name of the matching order product detail, where entries sit 10
 * x-units apart, and shortens long names.
 */
package com.elrevan.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.elrevan.model.OrderProductDetail;
import com.elrevan.utils.AppLog;

import java.util.List;

public class ServicesAxisValueFormatter implements IAxisValueFormatter {

    private List<OrderProductDetail> orderProductDetails;

    public ServicesAxisValueFormatter(List<OrderProductDetail> orderProductDetails) {
        this.orderProductDetails = orderProductDetails;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        AppLog.d("index_chart", value + "");
        // Indices past the end of the list produce an empty label. The int cast truncates toward
        // zero, so a value such as -5 becomes index 0 and still gets a name.
        if ((int) (value / 10) > orderProductDetails.size() - 1 || (int) (value / 10) < 0) {
            return "";
        }

        String name = orderProductDetails.get((int) (value / 10)).getName();
        // Names longer than 10 characters are cut to 7 characters plus "...", so every label is at
        // most 10 characters long.
        if (name.length() > 10) {
            name = name.substring(0, 7) + "...";
        }
        return name;
    }
}
