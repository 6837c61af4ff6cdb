/*
 * Stand-in for the chart library com.github.mikephil.charting, which no registry here serves (a renderer,
 * not rebuilt): it keeps what it is given and draws plainly. Only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/** A bar chart turned on its side: x runs upwards on the left, values grow to the right. */
public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontal = true;
    }
}
