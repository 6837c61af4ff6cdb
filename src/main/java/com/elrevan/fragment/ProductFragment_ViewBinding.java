/*
 * Binds a ProductFragment's search box, search button, tab strip, pager and progress overlay from
 * an inflated layout, and sends debounced taps on the search button to the fragment's onClick.
 * Every lookup is required, so a layout that lacks one of these ids or holds the wrong view type
 * fails in the constructor. unbind clears the five fields and the button listener, then nulls
 * target so that a second call throws.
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

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
  protected T target;

  /**
   * Held separately because unbind nulls target.btnSearch before it removes the listener from this
   * view.
   */
  private View btnSearchView;

  @UiThread
  public ProductFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    btnSearchView = view;
    // The debouncing listener ignores a tap that follows another too quickly, so onClick does not
    // run twice for one double tap.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edSearch = null;
    target.btnSearch = null;
    target.tabProduct = null;
    target.vpProduct = null;
    target.progressbarProductMain = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    this.target = null;
  }
}
