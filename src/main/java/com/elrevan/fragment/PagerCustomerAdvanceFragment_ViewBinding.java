/*
 * Butter Knife view binding for PagerCustomerAdvanceFragment. It assigns the filter label, filter
 * button and package list to the fragment and forwards debounced filter clicks to onClick. unbind
 * clears them once and detaches the listener.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

public class PagerCustomerAdvanceFragment_ViewBinding<T extends PagerCustomerAdvanceFragment> implements Unbinder {
  protected T target;

  private View btnFilterView;

  @UiThread
  public PagerCustomerAdvanceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.btnFilterContent = Utils.findRequiredViewAsType(source, R.id.btnFilterContent, "field 'btnFilterContent'", TextView.class);
    // Looked up untyped so the same view serves as both the LinearLayout field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", LinearLayout.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared, so unbind must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnFilterContent = null;
    target.btnFilter = null;
    target.rcData = null;

    // Uses the kept view because target.btnFilter was nulled above.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;

    this.target = null;
  }
}
