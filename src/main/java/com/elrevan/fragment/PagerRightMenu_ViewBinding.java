/*
 * Connects a PagerRightMenu to its layout. The constructor looks up the tab layout, search field,
 * search button and pager by id and stores them in the target, and unbind clears them; no click
 * listeners are attached.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.R;

public class PagerRightMenu_ViewBinding<T extends PagerRightMenu> implements Unbinder {
  protected T target;

  @UiThread
  public PagerRightMenu_ViewBinding(T target, View source) {
    this.target = target;

    target.tbTabMenu = Utils.findRequiredViewAsType(source, R.id.tbTabMenu, "field 'tbTabMenu'", TabLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    target.vpMenu = Utils.findRequiredViewAsType(source, R.id.vpMenu, "field 'vpMenu'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbTabMenu = null;
    target.edSearch = null;
    target.btnSearch = null;
    target.vpMenu = null;

    // Dropping target marks the bindings as cleared for the check above.
    this.target = null;
  }
}
