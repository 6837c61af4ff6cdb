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

/**
 * Binds the PagerPackageList views and routes clicks on btnFilter to onClick. All lookups are
 * required and throw if an id is missing or has the wrong type.
 */
public class PagerPackageList_ViewBinding<T extends PagerPackageList> implements Unbinder {
  protected T target;

  private View btnFilterView;

  @UiThread
  public PagerPackageList_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tvTotalProduct, "field 'tvTotalProduct'", TextView.class);
    target.rcProduct = Utils.findRequiredViewAsType(source, R.id.rcProduct, "field 'rcProduct'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    View view;
    // The view is first fetched untyped so that the same view can get the click listener and be
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", ImageView.class);
    btnFilterView = view;
    // The debouncing listener ignores further clicks until the main thread has finished with the
    // current one.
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
    // target is cleared at the end of unbind, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTotalProduct = null;
    target.rcProduct = null;
    target.swRefresh = null;
    target.btnFilter = null;

    // Removing the listener drops the view's reference to the target fragment.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;

    this.target = null;
  }
}
