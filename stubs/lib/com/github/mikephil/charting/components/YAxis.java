/*
 * Stand-in for the chart library com.github.mikephil.charting, which no registry here serves (a renderer,
 * not rebuilt): it keeps what it is given and draws plainly. Only the members the app calls.
 */
package com.github.mikephil.charting.components;

/**
 * A value axis (y): the left one (at the top on a horizontal chart) or the right one (at the bottom there).
 * Above the highest value it leaves spaceTop percent of the data's range, and as much below the lowest
 * value unless a minimum is set.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    /** Which axis a data set is measured on. */
    public enum AxisDependency {
        LEFT
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        // A zero range is not first widened by one each way, as the library does.
        super.calculate(dataMin - range * 0.1f, dataMax + range * mSpaceTop / 100f);
    }
}
