/*
 * Connects a PagerReportStore to its inflated layout. The constructor finds each required view by
 * id, casts it and stores it in the target's fields, and unbind clears those fields and the click
 * listener. The btnTimeFilter view is kept in view2131689604 so its listener can be removed later.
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

public class PagerReportStore_ViewBinding<T extends PagerReportStore> implements Unbinder {
  protected T target;

  private View view2131689604;

  @UiThread
  public PagerReportStore_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    view2131689604 = view;
    // Clicks on btnTimeFilter go through a DebouncingOnClickListener to target.onClick.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTimeFilter = null;
    target.ivGraph = null;
    target.mChart = null;
    target.rcData = null;
    target.progressbar = null;
    target.tvf = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the old target.
    view2131689604.setOnClickListener(null);
    view2131689604 = null;

    this.target = null;
  }
}
