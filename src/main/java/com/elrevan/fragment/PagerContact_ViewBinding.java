/*
 * Butter Knife view binding for PagerContact. The constructor looks up the total label, filter
 * icon, message list, progress overlay and add-group button in the inflated view and assigns them
 * to the fragment. It sends debounced clicks on the add-group button to onViewClicked. unbind
 * nulls those fields, detaches the listener and may be called only once.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

public class PagerContact_ViewBinding<T extends PagerContact> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Retains the button view so its listener can be removed in unbind after the typed field is
   * cleared.
   */
  private View btnAddGroupChatView;

  @UiThread
  public PagerContact_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing or the view's class differs.
    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tvTotalProduct, "field 'tvTotalProduct'", TextView.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btnFilter, "field 'btnFilter'", ImageView.class);
    target.rcMessage = Utils.findRequiredViewAsType(source, R.id.rcMessage, "field 'rcMessage'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    // Found untyped first, so the same view serves both the cast field and the click listener.
    view = Utils.findRequiredView(source, R.id.btnAddGroupChat, "field 'btnAddGroupChat' and method 'onViewClicked'");
    target.btnAddGroupChat = Utils.castView(view, R.id.btnAddGroupChat, "field 'btnAddGroupChat'", FloatingActionButton.class);
    btnAddGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTotalProduct = null;
    target.btnFilter = null;
    target.rcMessage = null;
    target.progressbar = null;
    target.btnAddGroupChat = null;

    // Detaching the listener releases the anonymous class's hold on the fragment.
    btnAddGroupChatView.setOnClickListener(null);
    btnAddGroupChatView = null;

    this.target = null;
  }
}
