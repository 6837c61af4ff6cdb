/*
 * Assigns NotificationFragment's list, refresh layout and add button by id, and routes the
 * button's clicks to the fragment's onClick. The button is also kept in a field of this class, so
 * unbind can still remove its click listener after the fragment's fields are nulled. A second
 * unbind throws, because target is cleared at the end of the first.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

public class NotificationFragment_ViewBinding<T extends NotificationFragment> implements Unbinder {
  protected T target;

  private View btnAddNewView;

  @UiThread
  public NotificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    View view;
    // The description names both the field and the click method, so the failure message points at
    // both if the id is missing.
    view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'onClick'");
    target.btnAddNew = Utils.castView(view, R.id.btnAddNew, "field 'btnAddNew'", FloatingActionButton.class);
    // Held here because unbind sets target.btnAddNew to null and still needs the view to remove
    // its listener.
    btnAddNewView = view;
    // Butter Knife's debouncing listener ignores a click that follows another too closely, so a
    // quick double tap opens NotificationActivity only once.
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

    target.rcData = null;
    target.swRefresh = null;
    target.btnAddNew = null;

    // Removing the listener drops the anonymous class's reference to target, so a view that
    // outlives the binding no longer holds the fragment.
    btnAddNewView.setOnClickListener(null);
    btnAddNewView = null;

    this.target = null;
  }
}
