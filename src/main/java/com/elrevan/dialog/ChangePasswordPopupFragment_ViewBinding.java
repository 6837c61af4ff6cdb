/*
 * Binds the views of ChangePasswordPopupFragment's layout. The constructor looks up each required
 * view by id and assigns it to the target's fields. It keeps the two clickable views so unbind can
 * detach their listeners. unbind nulls those fields and listeners, and may run only once per
 * binding.
 */
package com.elrevan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the ChangePasswordPopupFragment fields; Cancel and Change both route to onClick.
 */
public class ChangePasswordPopupFragment_ViewBinding<T extends ChangePasswordPopupFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener.
   */
  private View btnCancelView;

  private View btnChangeView;

  @UiThread
  public ChangePasswordPopupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // EditText.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etRetypeNewPassword = Utils.findRequiredViewAsType(source, R.id.etRetypeNewPassword, "field 'etRetypeNewPassword'", EditText.class);
    // Found once as a plain View, then cast, so one view serves both as the field and as the
    // listener host.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // Debouncing drops a second click that arrives before the next frame, so a double tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", TextView.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etRetypeNewPassword = null;
    target.btnCancel = null;
    target.btnChange = null;
    target.container = null;
    target.progressbar = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by the
    // view tree.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;

    // Clearing target marks the binding as spent for the check at the top.
    this.target = null;
  }
}
