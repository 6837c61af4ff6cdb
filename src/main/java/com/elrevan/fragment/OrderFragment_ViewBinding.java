/*
 * Connects OrderFragment's layout to its fields. btnTimeFilter and btnSearch get debounced
 * listeners that pass the tapped view to target.onClick(View), and edSearch, rcData and
 * tvTotalProduct are looked up and assigned without listeners. unbind() clears the target's fields
 * and the listeners, and it may run only once per binding.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the order list's views to its fields and routes the period and search clicks to
 * onClick(View).
 */
public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of the two clickable views, so unbind() can still reach them after the target's
   * fields are nulled.
   */
  private View btnTimeFilterView;

  private View btnSearchView;

  @UiThread
  public OrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    btnTimeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tvTotalProduct, "field 'tvTotalProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeated unbind() is rejected even if this call stops
    // partway.
    this.target = null;

    target.btnTimeFilter = null;
    target.btnSearch = null;
    target.edSearch = null;
    target.rcData = null;
    target.tvTotalProduct = null;

    // Detaching the listeners stops taps from calling onClick on a fragment whose view fields are
    // gone.
    btnTimeFilterView.setOnClickListener(null);
    btnTimeFilterView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
