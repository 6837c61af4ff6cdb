/*
 * Looks up the customer detail layout's nine text views and one plain view and writes them into
 * PagerCustomerDetailFragment's fields. No listeners are attached, so unbind() only nulls those
 * fields. The binding is single use: unbind() clears target first, and a second call throws
 * IllegalStateException.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the customer information page's text views to its fields.
 */
public class PagerCustomerDetailFragment_ViewBinding<T extends PagerCustomerDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PagerCustomerDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or, for the typed lookups, if the view
    // is not a TextView.
    target.tvNameCustomer = Utils.findRequiredViewAsType(source, R.id.tvNameCustomer, "field 'tvNameCustomer'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tvBirthDate, "field 'tvBirthDate'", TextView.class);
    target.tvCustomerGroup = Utils.findRequiredViewAsType(source, R.id.tvCustomerGroup, "field 'tvCustomerGroup'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tvTaxNumber, "field 'tvTaxNumber'", TextView.class);
    // target.view is bound as a plain View, so any view type under R.id.view in the layout is
    // accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so calling unbind() again throws instead of
    // repeating the work.
    this.target = null;

    target.tvNameCustomer = null;
    target.tvAddress = null;
    target.tvArea = null;
    target.tvBalance = null;
    target.tvBirthDate = null;
    target.tvCustomerGroup = null;
    target.tvEmail = null;
    target.tvPhoneNumber = null;
    target.tvTaxNumber = null;
    target.view = null;
  }
}
