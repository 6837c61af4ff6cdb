/*
 * Connects CustomerBirthDateFragment's annotated fields and click handlers to views in an inflated
 * layout, and later disconnects them. The constructor looks up each required view by id, assigns
 * it to the fragment, and attaches debounced click listeners for btnSearch, btnBirthDate and
 * btnFilter. unbind nulls those fields and detaches the listeners, and may be called only once per
 * binding.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

public class CustomerBirthDateFragment_ViewBinding<T extends CustomerBirthDateFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View view2131689839;

  private View view2131689840;

  private View view2131689702;

  @UiThread
  public CustomerBirthDateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", TextView.class);
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    view2131689839 = view;
    // btnSearch and btnFilter both forward to onClick(View), which switches on the view id,
    // whereas btnBirthDate forwards to the no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBirthDate, "field 'btnBirthDate' and method 'onClick'");
    target.btnBirthDate = Utils.castView(view, R.id.btnBirthDate, "field 'btnBirthDate'", LinearLayout.class);
    view2131689840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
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
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.btnSearch = null;
    target.btnBirthDate = null;
    target.tvTotalProduct = null;
    target.btnFilter = null;
    target.rcData = null;
    target.swRefresh = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment held through
    // target.
    view2131689839.setOnClickListener(null);
    view2131689839 = null;
    view2131689840.setOnClickListener(null);
    view2131689840 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
  }
}
