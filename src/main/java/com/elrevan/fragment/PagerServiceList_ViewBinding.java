/*
 * Wires a PagerServiceList's views from an inflated layout into its fields and routes taps on the
 * filter button to its onClick, then undoes all of it in unbind. The constructor must run on the
 * UI thread against a view tree that holds every listed id, since each lookup is required and
 * fails when an id is missing or has the wrong type. After unbind the target's view fields are
 * null and a second unbind throws.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

public class PagerServiceList_ViewBinding<T extends PagerServiceList> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the click listener after the target's own btnFilter field has
   * been cleared.
   */
  private View btnFilterView;

  @UiThread
  public PagerServiceList_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tvTotalProduct, "field 'tvTotalProduct'", TextView.class);
    target.rcProduct = Utils.findRequiredViewAsType(source, R.id.rcProduct, "field 'rcProduct'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", ImageView.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTotalProduct = null;
    target.rcProduct = null;
    target.swRefresh = null;
    target.btnFilter = null;

    btnFilterView.setOnClickListener(null);
    btnFilterView = null;

    this.target = null;
  }
}
