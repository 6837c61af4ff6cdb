/*
 * Binds PagerProductInOutTradeFragment's seven view fields to views found by id in the inflated
 * layout, and nulls them all again on unbind.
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

public class PagerProductInOutTradeFragment_ViewBinding<T extends PagerProductInOutTradeFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception if the id is missing or the view has another type. The
   * quoted field name appears in that error.
   */
  @UiThread
  public PagerProductInOutTradeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.rcProduct = Utils.findRequiredViewAsType(source, R.id.rcProduct, "field 'rcProduct'", RecyclerView.class);
    target.progressbarStat = Utils.findRequiredViewAsType(source, R.id.progressbarStat, "field 'progressbarStat'", ProgressBar.class);
    target.tvOpenInput = Utils.findRequiredViewAsType(source, R.id.tvOpenInput, "field 'tvOpenInput'", TextView.class);
    target.tvCountInput = Utils.findRequiredViewAsType(source, R.id.tvCountInput, "field 'tvCountInput'", TextView.class);
    target.tvCountOutput = Utils.findRequiredViewAsType(source, R.id.tvCountOutput, "field 'tvCountOutput'", TextView.class);
    target.tvOpenOutput = Utils.findRequiredViewAsType(source, R.id.tvOpenOutput, "field 'tvOpenOutput'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv1 = null;
    target.rcProduct = null;
    target.progressbarStat = null;
    target.tvOpenInput = null;
    target.tvCountInput = null;
    target.tvCountOutput = null;
    target.tvOpenOutput = null;

    // Dropping the target reference lets the fragment be collected even while this binder is still
    // held.
    this.target = null;
  }
}
