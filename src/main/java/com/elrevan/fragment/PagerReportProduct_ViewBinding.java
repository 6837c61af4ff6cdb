/*
 * Connects PagerReportProduct's annotated fields to views inside a source view and routes taps on
 * the time-filter button to its onClick. The constructor finds each required view by ID and casts
 * it to the field's type; unbind nulls every field and removes the click listener, and may run
 * only once.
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

public class PagerReportProduct_ViewBinding<T extends PagerReportProduct> implements Unbinder {
  protected T target;

  /**
   * Keeps the time-filter button so unbind can remove its click listener.
   */
  private View view2131689604;

  @UiThread
  public PagerReportProduct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    view2131689604 = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps opens only one
    // action sheet.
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTimeFilter = null;
    target.ivGraph = null;
    target.mChart = null;
    target.rcData = null;
    target.progressbar = null;
    target.tvf = null;
    target.tvContentHead = null;

    // Removing the listener drops the button's hold on the inner class, which captures target.
    view2131689604.setOnClickListener(null);
    view2131689604 = null;

    this.target = null;
  }
}
