/*
 * Connects an inflated layout to a PagerReportEmployee: the constructor looks up each view by id,
 * checks its type, stores it in the matching fragment field, and routes btnTimeFilter clicks to
 * onClick. unbind reverses all of this and may run only once.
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

public class PagerReportEmployee_ViewBinding<T extends PagerReportEmployee> implements Unbinder {
  protected T target;

  private View btnTimeFilterView;

  @UiThread
  public PagerReportEmployee_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    // Kept so unbind can still clear the click listener after the fragment field is nulled.
    btnTimeFilterView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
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
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTimeFilter = null;
    target.ivGraph = null;
    target.mChart = null;
    target.rcData = null;
    target.progressbar = null;

    // Clearing the listener drops the anonymous listener's reference to target.
    btnTimeFilterView.setOnClickListener(null);
    btnTimeFilterView = null;

    this.target = null;
  }
}
