/*
 * ButterKnife view binding for PagerReportCard. The constructor finds each required view in the
 * source view, casts it and stores it on the fragment, and sends the filter button's clicks to
 * onClick. unbind nulls those fields and removes the click listener, and can run only once.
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

public class PagerReportCard_ViewBinding<T extends PagerReportCard> implements Unbinder {
  protected T target;

  /**
   * Holds the filter button so unbind can remove its click listener.
   */
  private View view2131689604;

  @UiThread
  public PagerReportCard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming this field and method, if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    view2131689604 = view;
    // The debouncing listener drops rapid repeated clicks before calling onClick.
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
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTimeFilter = null;
    target.ivGraph = null;
    target.mChart = null;
    target.rcData = null;
    target.progressbar = null;
    target.tvf = null;
    target.tvContentHead = null;

    // Clearing the listener drops the button's hold on the anonymous listener, which captures
    // target.
    view2131689604.setOnClickListener(null);
    view2131689604 = null;

    this.target = null;
  }
}
