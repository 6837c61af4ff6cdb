/*
 * Connects InventoryFragment's layout to its fields and click handling. The constructor looks up
 * ten views in the inflated source, assigns them to the target's fields and attaches listeners to
 * five of them, all of which call target.onClick(View). The five clickable views are also kept in
 * this object, so unbind() can detach their listeners after the target's fields are cleared.
 * Construction and unbind() form one pair, and a second unbind() throws.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds InventoryFragment's views and routes the clicks of the filter, target, search, date and
 * category buttons to onClick(View).
 */
public class InventoryFragment_ViewBinding<T extends InventoryFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as a repeated call.
   */
  protected T target;

  /**
   * Kept apart from target.btnFilter because unbind() nulls the target's fields before it removes
   * the listeners; the same holds for the four view fields below.
   */
  private View btnFilterView;

  private View btnSearchView;

  private View btnDateFilterView;

  private View btnTargetView;

  private View btnCategoryView;

  @UiThread
  public InventoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout has no view with this id, so
    // every id bound here must exist in the inflated layout; castView then throws if the view is
    // not the declared type.
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", ImageView.class);
    btnFilterView = view;
    // The debouncing listener drops a click that arrives in the same main-thread pass as an
    // earlier one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick(View) with the tapped view, so the fragment has
        // to tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabInventory = Utils.findRequiredViewAsType(source, R.id.tabInventory, "field 'tabInventory'", TabLayout.class);
    target.vpInventory = Utils.findRequiredViewAsType(source, R.id.vpInventory, "field 'vpInventory'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnDateFilter, "field 'btnDateFilter' and method 'onClick'");
    target.btnDateFilter = Utils.castView(view, R.id.btnDateFilter, "field 'btnDateFilter'", TextView.class);
    btnDateFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTarget, "field 'btnTarget' and method 'onClick'");
    target.btnTarget = Utils.castView(view, R.id.btnTarget, "field 'btnTarget'", TextView.class);
    btnTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCategory, "field 'btnCategory' and method 'onClick'");
    target.btnCategory = Utils.castView(view, R.id.btnCategory, "field 'btnCategory'", TextView.class);
    btnCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // inventoryContainer and container are bound without listeners, so unbind() only nulls them.
    target.inventoryContainer = Utils.findRequiredViewAsType(source, R.id.inventoryContainer, "field 'inventoryContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Second and later calls end here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFilter = null;
    target.edSearch = null;
    target.btnSearch = null;
    target.tabInventory = null;
    target.vpInventory = null;
    target.btnDateFilter = null;
    target.btnTarget = null;
    target.container = null;
    target.btnCategory = null;
    target.inventoryContainer = null;

    // Removing the listeners stops later taps from reaching a fragment whose view fields are now
    // null.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnDateFilterView.setOnClickListener(null);
    btnDateFilterView = null;
    btnTargetView.setOnClickListener(null);
    btnTargetView = null;
    btnCategoryView.setOnClickListener(null);
    btnCategoryView = null;

    this.target = null;
  }
}
