/*
 * Wires a DialogPermissionsRequirement to its inflated view: the constructor stores the alert
 * text, the center view and both buttons on the target, and unbind clears them. Both buttons call
 * onClick(View), which tells them apart by the view passed in.
 */
package com.elrevan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the DialogPermissionsRequirement fields; both buttons route to onClick.
 */
public class DialogPermissionsRequirement_ViewBinding<T extends DialogPermissionsRequirement> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it set; the same view is also stored on the target.
   */
  private View btnCancelView;

  private View btnOKView;

  @UiThread
  public DialogPermissionsRequirement_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout or the view has another
    // class, naming the quoted field.
    target.tvAlertContent = Utils.findRequiredViewAsType(source, R.id.tvAlertContent, "field 'tvAlertContent'", TextView.class);
    target.center = Utils.findRequiredView(source, R.id.center, "field 'center'");
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // The debouncing listener drops further clicks until the current one is handled, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onClick'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", TextView.class);
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAlertContent = null;
    target.center = null;
    target.btnCancel = null;
    target.btnOK = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;

    this.target = null;
  }
}
