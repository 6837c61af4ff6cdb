/*
 * Stand-in for the chart library com.github.mikephil.charting, which no registry here serves (a renderer,
 * not rebuilt): it keeps what it is given and draws plainly. Only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A chart with an x axis and two value axes, drawing the bars of its data inside the axes' labels: x labels
 * below (left of a horizontal chart), left axis labels left (above), right axis labels right (below), the
 * legend in a row at the bottom and the marker at the selected value. A tap on a bar selects it (when the
 * data allows highlighting): the marker is refreshed and the listener told; a tap elsewhere or on the
 * selected bar clears the selection. No zooming or scrolling: the whole range is always in view.
 */
public abstract class BarLineChartBase<T extends BarData> extends Chart<T> {
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    protected boolean mFitBars;
    /** Bars lie along the x axis running upwards, values to the right. */
    protected boolean mHorizontal;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private final RectF mContent = new RectF();
    private final RectF mRect = new RectF();
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final Paint mFillPaint = new Paint();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelPaint.setColor(Color.DKGRAY);
        mLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
                getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.LTGRAY);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Kept only: the chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** The x range in view, which is the whole x axis. */
    public float getVisibleXRange() {
        return Math.abs(mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
    }

    @Override
    public void notifyDataSetChanged() {
        mHighlight = null;
        mHighlightedEntry = null;
        if (mData == null) {
            return;
        }
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /** The point of the entry's value in pixels (data sets are measured on the left axis). */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        // The axis argument is ignored. The library maps the value through the transformer of the
        // axis given, so entries on a right axis with another range would land elsewhere there.
        float along = position(mXAxis, e.getX());
        float value = position(mAxisLeft, e.getY());
        return mHorizontal ? new MPPointF(value, along) : new MPPointF(along, value);
    }

    /** Pixel coordinate of value on axis: across the chart for x (upwards when horizontal), else upwards. */
    private float position(AxisBase axis, float value) {
        float share = (value - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum());
        if ((axis == mXAxis) != mHorizontal) {
            return mContent.left + share * mContent.width();
        }
        return mContent.bottom - share * mContent.height();
    }

    /** The entry's bar in pixels, its value scaled by phase, from 0 (or the nearer axis end). */
    protected void barRect(Entry e, RectF out, float phase) {
        float half = mData.getBarWidth() / 2f;
        float base = Math.max(mAxisLeft.getAxisMinimum(), Math.min(0f, mAxisLeft.getAxisMaximum()));
        float a = position(mXAxis, e.getX() - half);
        float b = position(mXAxis, e.getX() + half);
        float c = position(mAxisLeft, base);
        float d = position(mAxisLeft, e.getY() * phase);
        if (mHorizontal) {
            out.set(Math.min(c, d), Math.min(a, b), Math.max(c, d), Math.max(a, b));
        } else {
            out.set(Math.min(a, b), Math.min(c, d), Math.max(a, b), Math.max(c, d));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without data the stub draws nothing, while the library's chart shows its no-data text in
        // the middle.
        if (mData == null) {
            return;
        }
        float textSize = mLabelPaint.getTextSize();
        mContent.set(getPaddingLeft(), getPaddingTop() + textSize / 2, getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - textSize / 2);
        if (mLegend.isEnabled()) {
            mContent.bottom -= textSize * 2;
        }
        int xEdge = mHorizontal ? Gravity.LEFT : Gravity.BOTTOM;
        int leftEdge = mHorizontal ? Gravity.TOP : Gravity.LEFT;
        int rightEdge = mHorizontal ? Gravity.BOTTOM : Gravity.RIGHT;
        reserve(mXAxis, xEdge);
        reserve(mAxisLeft, leftEdge);
        reserve(mAxisRight, rightEdge);

        if (mDrawGridBackground) {
            mFillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mFillPaint);
        }
        drawAxis(canvas, mXAxis, xEdge);
        drawAxis(canvas, mAxisLeft, leftEdge);
        drawAxis(canvas, mAxisRight, rightEdge);

        for (IBarDataSet set : mData.getDataSets()) {
            mFillPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                barRect(set.getEntryForIndex(i), mRect, mPhaseY);
                canvas.drawRect(mRect, mFillPaint);
            }
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
        // The marker's content is refreshed only when a tap selects a bar, while the library
        // refreshes it on every draw of a highlighted value.
        if (mMarker != null && mHighlightedEntry != null) {
            MPPointF point = getPosition(mHighlightedEntry, YAxis.AxisDependency.LEFT);
            mMarker.draw(canvas, point.x, point.y);
        }
    }

    /** Takes the room for the axis' labels from the content area. */
    private void reserve(AxisBase axis, int edge) {
        if (!axis.isEnabled()) {
            return;
        }
        float textSize = mLabelPaint.getTextSize();
        if (edge == Gravity.TOP) {
            mContent.top += textSize * 1.5f;
        } else if (edge == Gravity.BOTTOM) {
            mContent.bottom -= textSize * 1.5f;
        } else {
            float width = 0f;
            for (float value : axis.getLabelValues()) {
                width = Math.max(width, mLabelPaint.measureText(axis.getFormattedLabel(value)));
            }
            if (edge == Gravity.LEFT) {
                mContent.left += width + textSize / 2;
            } else {
                mContent.right -= width + textSize / 2;
            }
        }
    }

    /** Grid lines across the content, labels outside the given edge and the axis line along it. */
    private void drawAxis(Canvas canvas, AxisBase axis, int edge) {
        if (!axis.isEnabled()) {
            return;
        }
        float textSize = mLabelPaint.getTextSize();
        boolean acrossX = edge == Gravity.TOP || edge == Gravity.BOTTOM;
        for (float value : axis.getLabelValues()) {
            float p = position(axis, value);
            if (axis.isDrawGridLinesEnabled()) {
                if (acrossX) {
                    canvas.drawLine(p, mContent.top, p, mContent.bottom, mLinePaint);
                } else {
                    canvas.drawLine(mContent.left, p, mContent.right, p, mLinePaint);
                }
            }
            String label = axis.getFormattedLabel(value);
            if (edge == Gravity.LEFT) {
                mLabelPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, mContent.left - textSize / 4, p + textSize / 3, mLabelPaint);
            } else if (edge == Gravity.RIGHT) {
                mLabelPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, mContent.right + textSize / 4, p + textSize / 3, mLabelPaint);
            } else {
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, p, edge == Gravity.TOP ? mContent.top - textSize / 2
                        : mContent.bottom + textSize * 1.2f, mLabelPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = edge == Gravity.RIGHT ? mContent.right : mContent.left;
            float y = edge == Gravity.BOTTOM ? mContent.bottom : mContent.top;
            if (acrossX) {
                canvas.drawLine(mContent.left, y, mContent.right, y, mLabelPaint);
            } else {
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mLabelPaint);
            }
        }
    }

    /** A coloured square and the label of each data set, in a row at the bottom left. */
    private void drawLegend(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float textSize = mLabelPaint.getTextSize();
        float form = mLegend.getFormSize() * density;
        float x = getPaddingLeft();
        float y = getHeight() - getPaddingBottom() - textSize / 2;
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        for (IBarDataSet set : mData.getDataSets()) {
            mFillPaint.setColor(set.getColor());
            canvas.drawRect(x, y - form, x + form, y, mFillPaint);
            x += form + textSize / 3;
            canvas.drawText(set.getLabel(), x, y, mLabelPaint);
            x += mLabelPaint.measureText(set.getLabel()) + mLegend.getXEntrySpace() * density;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        // Any release counts as a tap, even at the end of a drag, and moves do nothing; the
        // library's touch listener tells taps from drags, which it uses to pan and zoom.
        if (event.getAction() == MotionEvent.ACTION_UP && mData.isHighlightEnabled()) {
            select(event.getX(), event.getY());
        }
        return true;
    }

    /** Selects the bar whose slot holds the point (across the bars' direction), or clears the selection. */
    private void select(float x, float y) {
        Entry hit = null;
        int hitSet = -1;
        // A tap between slots selects nothing, and where slots overlap the last data set tested
        // wins; the library's bar highlighter instead picks the entry nearest the tap in x.
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                barRect(set.getEntryForIndex(i), mRect, 1f);
                if (mHorizontal ? y >= mRect.top && y <= mRect.bottom : x >= mRect.left && x <= mRect.right) {
                    hit = set.getEntryForIndex(i);
                    hitSet = s;
                }
            }
        }
        if (hit == null || hit == mHighlightedEntry) {
            mHighlight = null;
            mHighlightedEntry = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = new Highlight(hit.getX(), hit.getY(), hitSet);
            mHighlightedEntry = hit;
            if (mMarker != null) {
                mMarker.refreshContent(hit, mHighlight);
            }
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(hit, mHighlight);
            }
        }
        invalidate();
    }
}
