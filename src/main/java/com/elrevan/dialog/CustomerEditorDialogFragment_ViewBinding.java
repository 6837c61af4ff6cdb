/*
 * Binds the customer editor's form. Most views are stored on the target's fields. The avatar, the
 * area, birth date and group pickers, and the update button route clicks to onClick(View). btnBack
 * instead calls the no-argument onClick() and has no field of its own. unbind nulls the fields and
 * all six listeners, and may run only once.
 */
package com.elrevan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the customer editor's views to its fields; btnBack goes to onClick(), the avatar, pickers
 * and save to onClick(View).
 */
public class CustomerEditorDialogFragment_ViewBinding<T extends CustomerEditorDialogFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the five below keep the clickable views so unbind can detach their listeners.
   */
  private View ivAvatarView;

  private View tvAreaView;

  private View tvBirthDateView;

  private View tvCustomerGroupView;

  private View btnUpdateView;

  /**
   * btnBack is held only here; the target has no field for it.
   */
  private View btnBackView;

  @UiThread
  public CustomerEditorDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; every required lookup below
    // behaves the same way.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    // btnMenu is bound as a field but gets no listener here, unlike in the add form.
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    // Found as a plain View, cast into the field, and kept as the listener host.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debounced listener drops a repeat click before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmployeeCode = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCode, "field 'tvEmployeeCode'", TextView.class);
    target.ivAvatarRound = Utils.findRequiredViewAsType(source, R.id.ivAvatarRound, "field 'ivAvatarRound'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date and group pickers below share onClick(View) with the avatar and save, so the target
    // must tell them apart by view.
    view = Utils.findRequiredView(source, R.id.tvBirthDate, "field 'tvBirthDate' and method 'onClick'");
    target.tvBirthDate = Utils.castView(view, R.id.tvBirthDate, "field 'tvBirthDate'", TextView.class);
    tvBirthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomerGroup, "field 'tvCustomerGroup' and method 'onClick'");
    target.tvCustomerGroup = Utils.castView(view, R.id.tvCustomerGroup, "field 'tvCustomerGroup'", TextView.class);
    tvCustomerGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", TextView.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Not cast, because no field receives it; the view is used only for its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick(), a different method from the one the other clickable
        // views use.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call still fails at the check.
    this.target = null;

    target.tvHeader = null;
    target.header = null;
    target.iv1 = null;
    target.btnMenu = null;
    target.progressbar = null;
    target.ivAvatar = null;
    target.tvEmployeeCode = null;
    target.ivAvatarRound = null;
    target.etName = null;
    target.etAddress = null;
    target.tvArea = null;
    target.tvBirthDate = null;
    target.tvCustomerGroup = null;
    target.etEmail = null;
    target.etPhone = null;
    target.btnUpdate = null;

    // Removing the listeners drops the view tree's references to the fragment.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvBirthDateView.setOnClickListener(null);
    tvBirthDateView = null;
    tvCustomerGroupView.setOnClickListener(null);
    tvCustomerGroupView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    // btnBack's listener is removed too, even though the target never held that view.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
