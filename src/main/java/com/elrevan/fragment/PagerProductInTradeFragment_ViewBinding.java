/*
 * Binds PagerProductInTradeFragment's eight view fields to views found by id in the inflated
 * layout, and clears them on unbind.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.R;

public class PagerProductInTradeFragment_ViewBinding<T extends PagerProductInTradeFragment> implements Unbinder {
  protected T target;

  /**
   * Each view is required. A missing id or a view of the wrong type throws, and the message
   * carries the quoted field name.
   */
  @UiThread
  public PagerProductInTradeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tvCreatedDate, "field 'tvCreatedDate'", TextView.class);
    target.tvCountInTrade = Utils.findRequiredViewAsType(source, R.id.tvCountInTrade, "field 'tvCountInTrade'", TextView.class);
    target.tvMoneyInTrade = Utils.findRequiredViewAsType(source, R.id.tvMoneyInTrade, "field 'tvMoneyInTrade'", TextView.class);
    target.tvValueInTrade = Utils.findRequiredViewAsType(source, R.id.tvValueInTrade, "field 'tvValueInTrade'", TextView.class);
    target.tvToDayCustomerCancel = Utils.findRequiredViewAsType(source, R.id.tvToDayCustomerCancel, "field 'tvToDayCustomerCancel'", TextView.class);
    target.rcProduct = Utils.findRequiredViewAsType(source, R.id.rcProduct, "field 'rcProduct'", RecyclerView.class);
    target.progressbarStat = Utils.findRequiredViewAsType(source, R.id.progressbarStat, "field 'progressbarStat'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled here so the fragment holds no views after
    // teardown.
    target.iv1 = null;
    target.tvCreatedDate = null;
    target.tvCountInTrade = null;
    target.tvMoneyInTrade = null;
    target.tvValueInTrade = null;
    target.tvToDayCustomerCancel = null;
    target.rcProduct = null;
    target.progressbarStat = null;

    // Releases the fragment reference held by this binder.
    this.target = null;
  }
}
