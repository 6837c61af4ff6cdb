/*
 * Binds PagerCustomerHistoryFragment's period button and list. A debounced listener on
 * btnTimeFilter calls the target's onClick(), and rcData is assigned with no listener. unbind()
 * nulls both fields and then detaches the listener, once per binding.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the purchase history page's views to its fields and routes the period button to onClick().
 */
public class PagerCustomerHistoryFragment_ViewBinding<T extends PagerCustomerHistoryFragment> implements Unbinder {
  protected T target;

  /**
   * Held here because unbind() nulls target.btnTimeFilter before it removes the listener.
   */
  private View btnTimeFilterView;

  @UiThread
  public PagerCustomerHistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    btnTimeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is dropped, because the target's onClick() takes no arguments.
        target.onClick();
      }
    });
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() throws even if this one stops partway.
    this.target = null;

    target.btnTimeFilter = null;
    target.rcData = null;

    // After this, taps on the button no longer reach the fragment.
    btnTimeFilterView.setOnClickListener(null);
    btnTimeFilterView = null;
  }
}
