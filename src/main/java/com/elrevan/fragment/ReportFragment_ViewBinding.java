/*
 * Binds a ReportFragment's tab strip and pager from an inflated layout. Both ids are required, so
 * a layout lacking either fails in the constructor. No listeners are set here, so unbind only
 * clears the two fields and then target, after which a second call throws.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.R;

public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReportFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabReport = Utils.findRequiredViewAsType(source, R.id.tabReport, "field 'tabReport'", TabLayout.class);
    target.vpReport = Utils.findRequiredViewAsType(source, R.id.vpReport, "field 'vpReport'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabReport = null;
    target.vpReport = null;

    this.target = null;
  }
}
