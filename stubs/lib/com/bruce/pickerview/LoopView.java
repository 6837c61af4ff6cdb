/*
 * Stand-in for the com.bruce.pickerview library, which no registry here serves: a wheel of strings. It shows
 * the selected item in the middle with two neighbours above and below; dragging up or down moves the
 * selection one item per row height, and on release the listener gets the new index if it changed. With
 * setCanLoop(true) the wheel wraps around its ends, else it stops at them. setInitPosition sets the index
 * without telling the listener and keeps it as given (callers clamp it to shorter lists themselves).
 * Only the members the app calls.
 */
package com.bruce.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private List<String> mDataList = new ArrayList<>();
    private int mSelectedItem;
    private boolean mCanLoop = true;
    private LoopScrollListener mLoopListener;
    private float mDownY;
    private int mDownItem;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = mPaint.getTextSize() * 2;
    }

    public void setDataList(List<String> dataList) {
        mDataList = dataList;
        invalidate();
    }

    public void setInitPosition(int position) {
        mSelectedItem = position;
        invalidate();
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setLoopListener(LoopScrollListener loopListener) {
        mLoopListener = loopListener;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    /**
     * The item steps away from position, wrapped or stopped at the ends.
     */
    private int itemAt(int position, int steps) {
        int size = mDataList.size();
        int item = Math.min(position, size - 1) + steps;
        if (mCanLoop) {
            return ((item % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, item));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mPaint);
        int selected = Math.min(mSelectedItem, mDataList.size() - 1);
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int item = selected + offset;
            if (mCanLoop) {
                item = itemAt(selected, offset);
            } else if (item < 0 || item >= mDataList.size()) {
                continue;
            }
            mPaint.setColor(offset == 0 ? Color.rgb(0x21, 0x21, 0x21) : Color.GRAY);
            float baseline = centerY + offset * mItemHeight - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(mDataList.get(item), centerX, baseline, mPaint);
        }
    }

    /**
     * There is no fling: on release the wheel stays on the row under the finger, while the
     * library's wheel keeps turning with inertia and snaps to an item before telling the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownItem = mSelectedItem;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int steps = Math.round((mDownY - event.getY()) / mItemHeight);
                mSelectedItem = steps == 0 ? mDownItem : itemAt(mDownItem, steps);
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mSelectedItem != mDownItem
                        && mLoopListener != null) {
                    mLoopListener.onItemSelect(mSelectedItem);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mSelectedItem = mDownItem;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
