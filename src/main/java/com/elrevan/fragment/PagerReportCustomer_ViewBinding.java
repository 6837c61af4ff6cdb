/*
 * Connects PagerReportCustomer's annotated fields to views in the inflated layout and wires the
 * time-filter button to its onClick method; unbind reverses both. Each lookup uses a required-view
 * helper that is given a string naming the field, which describes the failure if the id is absent.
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

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.elrevan.R;

public class PagerReportCustomer_ViewBinding<T extends PagerReportCustomer> implements Unbinder {
  protected T target;

  private View btnTimeFilterView;

  @UiThread
  public PagerReportCustomer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    // The button view is kept so that unbind can detach its listener.
    btnTimeFilterView = view;
    // A debouncing listener forwards clicks to target.onClick while filtering out rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivGraph = Utils.findRequiredViewAsType(source, R.id.ivGraph, "field 'ivGraph'", ImageView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chartData, "field 'mChart'", HorizontalBarChart.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.tvf = Utils.findRequiredViewAsType(source, R.id.tvf, "field 'tvf'", TextView.class);
    target.tvContentHead = Utils.findRequiredViewAsType(source, R.id.tvContentHead, "field 'tvContentHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTimeFilter = null;
    target.ivGraph = null;
    target.mChart = null;
    target.rcData = null;
    target.progressbar = null;
    target.tvf = null;
    target.tvContentHead = null;

    // Removing the listener drops the view's reference back to the fragment through the click
    // handler.
    btnTimeFilterView.setOnClickListener(null);
    btnTimeFilterView = null;

    this.target = null;
  }
}
