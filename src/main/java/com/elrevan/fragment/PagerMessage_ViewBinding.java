package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds four PagerMessage views by id. Each lookup is required, so a missing id or a wrong view
 * type throws when binding.
 */
public class PagerMessage_ViewBinding<T extends PagerMessage> implements Unbinder {
  protected T target;

  @UiThread
  public PagerMessage_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tvTotalProduct, "field 'tvTotalProduct'", TextView.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btnFilter, "field 'btnFilter'", ImageView.class);
    target.rcMessage = Utils.findRequiredViewAsType(source, R.id.rcMessage, "field 'rcMessage'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTotalProduct = null;
    target.btnFilter = null;
    target.rcMessage = null;
    target.progressbar = null;

    this.target = null;
  }
}
