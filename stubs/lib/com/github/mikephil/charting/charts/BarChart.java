/*
 * Stand-in for the chart library com.github.mikephil.charting, which no registry here serves (a renderer,
 * not rebuilt): it keeps what it is given and draws plainly. Only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

/** A chart of upright bars, one per entry, usable in layouts by its full class name. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Kept only: this stand-in draws no bar shadows. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Kept only: this stand-in draws no value labels. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** With fit, the x range grows by half a bar at each end so the outer bars show whole (from the next fit). */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** The bar's rectangle in pixels, as last drawn. */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        // Uses the content area from the last onDraw, so before any draw the rectangle comes out
        // empty at 0,0; the library maps through its transformer, which is set up at layout.
        barRect(e, outputRect, 1f);
    }
}
