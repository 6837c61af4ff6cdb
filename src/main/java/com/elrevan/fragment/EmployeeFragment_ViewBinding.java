/*
 * Binds the employee screen's views to the fragment's fields by id and sends clicks on the search
 * and filter buttons to the fragment's onClick. unbind reverses this. The constructor needs an
 * inflated layout, because each lookup requires its view to be present.
 */
package com.elrevan.fragment;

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

public class EmployeeFragment_ViewBinding<T extends EmployeeFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the click listener from the search button.
   */
  private View view2131689839;

  private View view2131689702;

  @UiThread
  public EmployeeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    // A missing id raises an error, and the description string names the field and the method in
    // its message.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    view2131689839 = view;
    // The debouncing listener ignores rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    // Because target is cleared at the end, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding on to a destroyed view hierarchy.
    target.edSearch = null;
    target.btnSearch = null;
    target.tvTotalProduct = null;
    target.btnFilter = null;
    target.rcData = null;
    target.swRefresh = null;

    view2131689839.setOnClickListener(null);
    view2131689839 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;

    this.target = null;
  }
}
