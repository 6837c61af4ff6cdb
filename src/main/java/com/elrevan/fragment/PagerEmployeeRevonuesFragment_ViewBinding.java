/*
 * Connects PagerEmployeeRevonuesFragment to its inflated layout. The constructor looks up each
 * annotated view by id, casts it into the matching fragment field and routes taps on the
 * time-filter button to onClick(). unbind reverses this: it nulls the fields, removes the click
 * listener and drops the target, which leaves the binding unusable afterwards.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.elrevan.R;

public class PagerEmployeeRevonuesFragment_ViewBinding<T extends PagerEmployeeRevonuesFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the time-filter view so that unbind can detach its click listener after the fragment's
   * field has been nulled.
   */
  private View view2131689604;

  @UiThread
  public PagerEmployeeRevonuesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    view2131689604 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so onClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.ivGraph = Utils.findRequiredViewAsType(source, R.id.ivGraph, "field 'ivGraph'", ImageView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chartEmployee, "field 'mChart'", HorizontalBarChart.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.srView, "field 'srView'", ScrollView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here instead of touching
    // views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTimeFilter = null;
    target.rcData = null;
    target.ivGraph = null;
    target.mChart = null;
    target.srView = null;
    target.tvAmount = null;

    view2131689604.setOnClickListener(null);
    view2131689604 = null;

    this.target = null;
  }
}
