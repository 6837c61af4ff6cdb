/*
 * Connects CustomerFragment's annotated fields and click handlers to views in an inflated layout,
 * and later disconnects them. The constructor looks up each required view by id, assigns it to the
 * fragment, and gives btnSearch and btnFilter debounced listeners that both call onClick(View).
 * unbind nulls the fields, detaches both listeners, and may run only once.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

public class CustomerFragment_ViewBinding<T extends CustomerFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields are nulled.
   */
  private View view2131689839;

  private View view2131689702;

  @UiThread
  public CustomerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field is typed EditText here, so the layout's edSearch view must be an EditText or the
    // cast fails.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    view2131689839 = view;
    // Both clickable views forward to the same onClick(View), which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tvTotalProduct, "field 'tvTotalProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", ImageView.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.btnSearch = null;
    target.tvTotalProduct = null;
    target.btnFilter = null;
    target.rcData = null;
    target.swRefresh = null;

    // Detaching the listeners drops their references to the fragment held through target.
    view2131689839.setOnClickListener(null);
    view2131689839 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
  }
}
