/*
 * Connects PagerReportService to its layout. The constructor looks up each required view by id
 * under the given root, casts it to the field's type and stores it on the target. It also puts a
 * click listener on btnTimeFilter that calls target.onClick. unbind reverses this by nulling the
 * fields and the listener, and a second call throws because target is already null.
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

public class PagerReportService_ViewBinding<T extends PagerReportService> implements Unbinder {
  protected T target;

  /**
   * Holds the btnTimeFilter view so that unbind can remove its click listener.
   */
  private View view2131689604;

  @UiThread
  public PagerReportService_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    view2131689604 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so rapid taps open only one action sheet.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTimeFilter = null;
    target.ivGraph = null;
    target.mChart = null;
    target.rcData = null;
    target.progressbar = null;
    target.tvf = null;
    target.tvContentHead = null;

    // Clearing the listener stops the button from keeping a reference to the target fragment after
    // unbinding.
    view2131689604.setOnClickListener(null);
    view2131689604 = null;

    this.target = null;
  }
}
