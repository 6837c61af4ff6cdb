/*
 * Connects a PagerReportPackage's annotated fields to views found by id in the inflated layout,
 * and unbind undoes that. The constructor looks up each required view and casts it to its field
 * type. It also attaches a debouncing click listener on btnTimeFilter that calls the fragment's
 * onClick. unbind nulls every bound field, detaches the click listener and clears the target.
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

public class PagerReportPackage_ViewBinding<T extends PagerReportPackage> implements Unbinder {
  protected T target;

  /**
   * The filter button is also kept here, so unbind can remove its click listener after the
   * fragment's field has been cleared.
   */
  private View btnTimeFilterView;

  @UiThread
  public PagerReportPackage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so a missing view fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    btnTimeFilterView = view;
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
    // A second call to unbind throws, because the target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.btnTimeFilter = null;
    target.ivGraph = null;
    target.mChart = null;
    target.rcData = null;
    target.progressbar = null;
    target.tvf = null;
    target.tvContentHead = null;

    btnTimeFilterView.setOnClickListener(null);
    btnTimeFilterView = null;

    this.target = null;
  }
}
