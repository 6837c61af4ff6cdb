/*
 * Binds PagerLeftMenu's rcLeftMenu list to its field and clears it on unbind(), which throws if
 * the binding was already released.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the left menu's list.
 */
public class PagerLeftMenu_ViewBinding<T extends PagerLeftMenu> implements Unbinder {
  protected T target;

  /**
   * target is not final here because no listener captures it.
   */
  @UiThread
  public PagerLeftMenu_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when source has no R.id.rcLeftMenu or the view there is not a RecyclerView.
    target.rcLeftMenu = Utils.findRequiredViewAsType(source, R.id.rcLeftMenu, "field 'rcLeftMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcLeftMenu = null;

    this.target = null;
  }
}
