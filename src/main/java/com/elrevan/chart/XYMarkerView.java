/*
 * Shows the text over a highlighted chart entry. The constructor inflates the marker layout and
 * keeps the chart's x-axis formatter. Each time a point is highlighted, refreshContent rebuilds
 * the text from that entry, and getOffset then positions the view relative to the point.
 */
package com.elrevan.chart;

import android.content.Context;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Marker shown over a selected bar: the x label from the chart's axis formatter and the value as
 * money.
 */
public class XYMarkerView extends MarkerView {

    private TextView tvMarkerContent;
    /**
     * Kept so the marker's x label matches the label the chart's axis shows for the same x value.
     */
    private IAxisValueFormatter xAxisValueFormatter;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvMarkerContent = (TextView) findViewById(R.id.tvMarkerContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The axis argument is passed as null, so the formatter must not depend on it. The y value
        // is cast to long before formatting, which drops any fraction: 1999.9 is shown as the
        // money value of 1999.
        tvMarkerContent.setText(getContext().getString(R.string.marker_value,
                xAxisValueFormatter.getFormattedValue(e.getX(), null),
                Application.getInstance().formatCurrency((long) e.getY())));
        // Called after setText because MarkerView.refreshContent measures and lays out the view,
        // so the marker's size fits the new text.
        super.refreshContent(e, highlight);
    }

    /**
     * Centred above the value's point.
     */
    @Override
    public MPPointF getOffset() {
        // For a marker 120 wide and 40 high, the offset is (-60, -40), so the marker's bottom
        // centre sits on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
