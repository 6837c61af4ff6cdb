/*
 * Butter Knife view binding for PackagesFragment. The constructor finds the search field, the
 * search button, the tab layout, the pager and the progress layout in the inflated view and stores
 * each on the fragment. It also routes clicks on the search button to the fragment's onClick.
 * unbind reverses this by clearing those fields and the listener, and it may run only once after
 * the constructor.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

public class PackagesFragment_ViewBinding<T extends PackagesFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept separately so unbind can still detach the click listener after target.btnSearch has been
   * set to null.
   */
  private View btnSearchView;

  @UiThread
  public PackagesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted text names the field in that error.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    btnSearchView = view;
    // Butter Knife's debouncing listener collapses rapid repeat clicks, so onClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tabProduct = Utils.findRequiredViewAsType(source, R.id.tabProduct, "field 'tabProduct'", TabLayout.class);
    target.vpProduct = Utils.findRequiredViewAsType(source, R.id.vpProduct, "field 'vpProduct'", ViewPager.class);
    target.progressbarProductMain = Utils.findRequiredViewAsType(source, R.id.progressbarProductMain, "field 'progressbarProductMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.edSearch = null;
    target.btnSearch = null;
    target.tabProduct = null;
    target.vpProduct = null;
    target.progressbarProductMain = null;

    // Removing the listener drops the anonymous class's reference to target, letting the fragment
    // be released.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    this.target = null;
  }
}
