/*
 * Binds the customer detail screen. The header, banner images, tab layout and pager are stored on
 * the target's fields. Only btnMenu and btnEdit get debounced listeners, and both pass the clicked
 * view to onClick(View). unbind nulls the fields, removes those two listeners, and may run only
 * once.
 */
package com.elrevan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.elrevan.R;

/**
 * Binds the customer detail's header, banner, tabs and pager to its fields and routes the back and
 * edit clicks to onClick(View).
 */
public class CustomerDetailDialogFragment_ViewBinding<T extends CustomerDetailDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept, together with btnEditView, so unbind can remove the listeners.
   */
  private View btnMenuView;

  private View btnEditView;

  @UiThread
  public CustomerDetailDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found as a plain View, cast into the field, and kept as the listener host.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    // The debounced listener ignores a repeat click before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit button shares onClick(View) with the back button, so the target must tell them
    // apart by view.
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", ImageView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only fields, with no click handling.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    // The layout must use the CircularImageView class for this id, or the typed lookup throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvNameBanner = Utils.findRequiredViewAsType(source, R.id.tvNameBanner, "field 'tvNameBanner'", TextView.class);
    target.tvPhoneNumberBanner = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumberBanner, "field 'tvPhoneNumberBanner'", TextView.class);
    target.iv001 = Utils.findRequiredViewAsType(source, R.id.iv001, "field 'iv001'", ImageView.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv02, "field 'iv02'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.tabCustomerDetail = Utils.findRequiredViewAsType(source, R.id.tabCustomerDetail, "field 'tabCustomerDetail'", TabLayout.class);
    target.vpCustomerDetail = Utils.findRequiredViewAsType(source, R.id.vpCustomerDetail, "field 'vpCustomerDetail'", ViewPager.class);
    target.ivBannerCustomer = Utils.findRequiredViewAsType(source, R.id.ivBannerCustomer, "field 'ivBannerCustomer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call still fails at the check.
    this.target = null;

    target.btnMenu = null;
    target.btnEdit = null;
    target.tvHeader = null;
    target.ivAvatar = null;
    target.tvNameBanner = null;
    target.tvPhoneNumberBanner = null;
    target.iv001 = null;
    target.iv01 = null;
    target.iv02 = null;
    target.header = null;
    target.tabCustomerDetail = null;
    target.vpCustomerDetail = null;
    target.ivBannerCustomer = null;

    // Removing the listeners drops the view tree's references to the fragment.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
