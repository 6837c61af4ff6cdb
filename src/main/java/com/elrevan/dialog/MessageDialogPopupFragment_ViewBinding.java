/*
 * Attaches a MessageDialogPopupFragment to its view: the constructor finds the Cancel and OK
 * buttons and the title label by id and stores them on the target, and unbind clears them. Both
 * buttons call the target's onClick(View), which must tell them apart by id.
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
 * Binds the MessageDialogPopupFragment fields; both buttons route to onClick.
 */
public class MessageDialogPopupFragment_ViewBinding<T extends MessageDialogPopupFragment> implements Unbinder {
  protected T target;

  private View btnCancelView;

  private View btnOKView;

  @UiThread
  public MessageDialogPopupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView, throws here and names the quoted field.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // The debouncing listener lets one click through at a time, so a quick double tap does not
    // reach onClick twice.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCancel = null;
    target.btnOK = null;
    target.tvTitle = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;

    this.target = null;
  }
}
