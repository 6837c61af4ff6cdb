/*
 * Binds the fragment's annotated fields to views in the inflated layout and forwards clicks on the
 * two buttons to its onClick. unbind undoes both steps. The constructor runs from
 * ButterKnife.bind. unbind may run only once, because it clears target and a second call throws
 * IllegalStateException.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.elrevan.R;

public class PagerReportRevenue_ViewBinding<T extends PagerReportRevenue> implements Unbinder {
    protected T target;

    /**
     * These two views are kept so unbind can detach the click listeners from them.
     */
    private View view2131689604;
    private View view2131689942;

    @UiThread
    public PagerReportRevenue_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing from the
        // layout, so a missing bound view fails at bind time instead of on first use.
        view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
        target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
        view2131689604 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // processed, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGroup, "field 'btnGroup' and method 'onClick'");
        target.btnGroup = Utils.castView(view, R.id.btnGroup, "field 'btnGroup'", TextView.class);
        view2131689942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views take no listener, so they are found and cast in one call.
        target.ivGraph = Utils.findRequiredViewAsType(source, R.id.ivGraph, "field 'ivGraph'", ImageView.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chartData, "field 'mChart'", BarChart.class);
        target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
        target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the fragment drop its view references once its view is gone.
        target.btnTimeFilter = null;
        target.btnGroup = null;
        target.ivGraph = null;
        target.mChart = null;
        target.rcData = null;
        target.progressbar = null;
        target.tvTotalValue = null;

        // Listener removal goes through the kept views, because the target fields were already
        // cleared above.
        view2131689604.setOnClickListener(null);
        view2131689604 = null;
        view2131689942.setOnClickListener(null);
        view2131689942 = null;

        this.target = null;
    }
}
