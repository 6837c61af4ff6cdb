/*
 * Connects the views of the task layout to TaskFragment's fields and routes clicks on its three
 * buttons to TaskFragment.onClick. The constructor looks up each view by id in the given root and
 * fails if the view is missing or has the wrong type. It also keeps the clickable views so that
 * unbind can detach their listeners. unbind undoes all of this and may run only once; a second
 * call throws.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

public class TaskFragment_ViewBinding<T extends TaskFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * The status, add and priority buttons are kept in these three fields so unbind can remove their
   * click listeners.
   */
  private View view2131689635;

  private View view2131689860;

  private View view2131689859;

  @UiThread
  public TaskFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and it appears in the exception thrown when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.btnStatus, "field 'btnStatus' and method 'onClick'");
    target.btnStatus = Utils.castView(view, R.id.btnStatus, "field 'btnStatus'", TextView.class);
    view2131689635 = view;
    // Clicks pass through a debouncing listener, which drops a click that follows too closely on
    // another, before reaching target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.progressbarProductMain = Utils.findRequiredViewAsType(source, R.id.progressbarProductMain, "field 'progressbarProductMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'onClick'");
    target.btnAddNew = Utils.castView(view, R.id.btnAddNew, "field 'btnAddNew'", FloatingActionButton.class);
    view2131689860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPriority, "field 'btnPriority' and method 'onClick'");
    target.btnPriority = Utils.castView(view, R.id.btnPriority, "field 'btnPriority'", TextView.class);
    view2131689859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnStatus = null;
    target.llFilter = null;
    target.line = null;
    target.rcData = null;
    target.swRefresh = null;
    target.progressbarProductMain = null;
    target.btnAddNew = null;
    target.btnPriority = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    view2131689635.setOnClickListener(null);
    view2131689635 = null;
    view2131689860.setOnClickListener(null);
    view2131689860 = null;
    view2131689859.setOnClickListener(null);
    view2131689859 = null;

    this.target = null;
  }
}
