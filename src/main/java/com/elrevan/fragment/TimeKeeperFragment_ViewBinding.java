/*
 * Connects TimeKeeperFragment's layout to its fields. btnTimeFilter and btnStatus are looked up as
 * TextViews with debounced listeners, and rcData, swRefresh and progressbar are assigned without
 * listeners. unbind() nulls the five fields, then detaches both listeners through the private view
 * copies, and marks the binding released last.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the shift list screen; both filter buttons go to onClick(View).
 */
public class TimeKeeperFragment_ViewBinding<T extends TimeKeeperFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnTimeFilter and target.btnStatus because unbind() clears those before
   * removing the listeners.
   */
  private View btnTimeFilterView;

  private View btnStatusView;

  @UiThread
  public TimeKeeperFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView, makes the lookup throw IllegalStateException
    // at bind time.
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    btnTimeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons reach the same onClick(View), which gets the tapped view to tell them
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStatus, "field 'btnStatus' and method 'onClick'");
    target.btnStatus = Utils.castView(view, R.id.btnStatus, "field 'btnStatus'", TextView.class);
    btnStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeated unbind() calls stop here without changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTimeFilter = null;
    target.btnStatus = null;
    target.rcData = null;
    target.swRefresh = null;
    target.progressbar = null;

    // With the listeners removed, taps can no longer call onClick after the fields are null.
    btnTimeFilterView.setOnClickListener(null);
    btnTimeFilterView = null;
    btnStatusView.setOnClickListener(null);
    btnStatusView = null;

    this.target = null;
  }
}
