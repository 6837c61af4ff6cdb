/*
 * Stand-in for the chart library com.github.mikephil.charting, which no registry here serves (a renderer,
 * not rebuilt): it keeps what it is given and draws plainly. Only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** A chart view: its data, description, legend, marker, selection listener and the grow-in animation. */
public abstract class Chart<T extends BarData> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    /** The selected value and its entry, or null. */
    protected Highlight mHighlight;
    protected Entry mHighlightedEntry;
    /** Share of each value drawn, 0 to 1, raised by animateY. */
    protected float mPhaseY = 1f;
    /** Kept only: this stand-in draws no value labels. */
    protected int mMaxVisibleCount = 100;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows data (clearing any selection); the axes are fitted to it. */
    public void setData(T data) {
        // This stub passes null data on to notifyDataSetChanged as well; the library's setData
        // returns before that call when the data is null.
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Fits the chart to its data again after the data changed; clears the selection. */
    public abstract void notifyDataSetChanged();

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** Grows the values from nothing to their full size over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
