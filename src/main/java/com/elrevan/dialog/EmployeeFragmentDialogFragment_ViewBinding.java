/*
 * Connects an EmployeeFragmentDialogFragment to its inflated view: the constructor looks up the
 * search box, four buttons, the total label, the refresh layout and the list by id, assigns them
 * to the target's fields and hooks click handling onto the buttons. unbind reverses all of this
 * and may run only once.
 */
package com.elrevan.dialog;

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

/**
 * Binds the employee picker; cancel, apply, search and filter go to onClick(View).
 */
public class EmployeeFragmentDialogFragment_ViewBinding<T extends EmployeeFragmentDialogFragment> implements Unbinder {
  protected T target;

  /**
   * The four button views are kept here as well as on the target so unbind can detach the
   * listeners it added.
   */
  private View btnSearchView;

  private View btnFilterView;

  private View btnCancelView;

  private View btnApplyView;

  @UiThread
  public EmployeeFragmentDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or, for the typed lookups, if the view is of another
    // class; the quoted text names the field in that message.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    btnSearchView = view;
    // Every button shares the target's onClick(View), which must branch on the view's id; the
    // debouncing listener lets only one click through until it has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", ImageView.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are only looked up and cast.
    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tvTotalProduct, "field 'tvTotalProduct'", TextView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onClick'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", TextView.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second call, when the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edSearch = null;
    target.btnSearch = null;
    target.btnFilter = null;
    target.btnCancel = null;
    target.tvTotalProduct = null;
    target.swRefresh = null;
    target.btnApply = null;
    target.rcData = null;

    // Clearing the listeners stops the views from holding this binding, and through it the target,
    // after unbind.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;

    this.target = null;
  }
}
