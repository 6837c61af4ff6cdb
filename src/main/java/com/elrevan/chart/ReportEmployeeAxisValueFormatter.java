package com.elrevan.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.elrevan.model.ReportEmployee;

import java.util.List;

public class ReportEmployeeAxisValueFormatter implements IAxisValueFormatter {

    private List<ReportEmployee> orderProductDetails;

    public ReportEmployeeAxisValueFormatter(List<ReportEmployee> orderProductDetails) {
        this.orderProductDetails = orderProductDetails;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Same ranking, counted back from the list size: with four employees, x 0 shows #4 and x
        // 30 shows #1.
        return "#" + (int) (orderProductDetails.size() - value / 10);
    }
}
