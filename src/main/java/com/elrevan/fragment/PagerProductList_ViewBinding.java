/*
 * Binds PagerProductList's four view fields and routes filter-button clicks to the fragment's
 * onClick method. On unbind, it clears the fields and that listener.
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

public class PagerProductList_ViewBinding<T extends PagerProductList> implements Unbinder {
  protected T target;

  /**
   * The filter button is kept here so unbind can remove its click listener even after the
   * fragment's field has been nulled.
   */
  private View btnFilterView;

  @UiThread
  public PagerProductList_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tvTotalProduct, "field 'tvTotalProduct'", TextView.class);
    target.rcProduct = Utils.findRequiredViewAsType(source, R.id.rcProduct, "field 'rcProduct'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    // The button is looked up once as a plain View and then cast, so the same view serves both the
    // field and the click listener.
    View view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", ImageView.class);
    btnFilterView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so one tap opens one popup.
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
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTotalProduct = null;
    target.rcProduct = null;
    target.swRefresh = null;
    target.btnFilter = null;

    // Removing the listener stops the button from holding a reference to the fragment through the
    // anonymous listener.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;

    this.target = null;
  }
}
