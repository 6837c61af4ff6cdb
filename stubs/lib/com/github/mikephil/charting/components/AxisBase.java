/*
 * Stand-in for the chart library com.github.mikephil.charting, which no registry here serves (a renderer,
 * not rebuilt): it keeps what it is given and draws plainly. Only the members the app calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * An axis: its range, worked out by the chart from the data, and the values that get labels. Labels sit at
 * multiples of a round step of about range / label count, never finer than the granularity (when one is
 * set); each label's text comes from the given formatter.
 */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mValueFormatter;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private float mGranularity;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mCustomAxisMin;
    private float mCustomAxisMinimum;
    private float mSpaceMin;
    private float mSpaceMax;
    private float mAxisMinimum;
    private float mAxisMaximum = 1f;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label of value through the formatter (the plain number when none was given). */
    public String getFormattedLabel(float value) {
        // Takes the value itself and falls back to String.valueOf; the library's getFormattedLabel
        // takes an index into its computed label entries and falls back to a default formatter.
        return mValueFormatter == null ? String.valueOf(value) : mValueFormatter.getFormattedValue(value, this);
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        // Only the floor of 2 applies here; the library also caps the count at 25.
        mLabelCount = Math.max(count, 2);
        mForceLabels = force;
    }

    /** Fixes the lower end of the axis instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mCustomAxisMinimum = min;
    }

    /** Room left below the lowest data value, in axis units. */
    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    /** Room left above the highest data value, in axis units. */
    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Sets the range from the data's extent; a range of nothing grows to one unit. */
    public void calculate(float dataMin, float dataMax) {
        mAxisMinimum = mCustomAxisMin ? mCustomAxisMinimum : dataMin - mSpaceMin;
        mAxisMaximum = dataMax + mSpaceMax;
        // Here only the top moves up by one; the library widens a zero range by one at each end.
        if (mAxisMaximum <= mAxisMinimum) {
            mAxisMaximum = mAxisMinimum + 1f;
        }
    }

    /** The values within the range that get a label. */
    public float[] getLabelValues() {
        float range = mAxisMaximum - mAxisMinimum;
        if (mForceLabels) {
            float[] values = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                values[i] = mAxisMinimum + range * i / (mLabelCount - 1);
            }
            return values;
        }
        double step = Math.max(range / mLabelCount, mGranularity);
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        step = Math.max(Math.ceil(step / magnitude) * magnitude, mGranularity);
        double first = Math.ceil(mAxisMinimum / step) * step;
        int count = (int) Math.floor((mAxisMaximum - first) / step) + 1;
        float[] values = new float[Math.max(count, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }
}
