/*
 * Binds an EmployeeDetailIDDialogFragment to the views of its layout. The constructor resolves
 * every required id inside source, casts each view to its declared type and assigns it to target.
 * It also hooks the menu button so clicks call target.onClick(). unbind() clears every one of
 * those fields and the listener, and throws on any later call. Construction must happen on the UI
 * thread once the layout is inflated. Calling unbind() before the views go away keeps the fragment
 * from holding references to them.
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

public class EmployeeDetailIDDialogFragment_ViewBinding<T extends EmployeeDetailIDDialogFragment> implements Unbinder {
  /**
   * The bound fragment. Being null after unbind() is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Retained just to detach its listener in unbind().
   */
  private View btnMenuView;

  @UiThread
  public EmployeeDetailIDDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this throw. The quoted field name appears in
    // the error message.
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv01, "field 'iv01'", ImageView.class);
    target.ivBannerCustomer = Utils.findRequiredViewAsType(source, R.id.ivBannerCustomer, "field 'ivBannerCustomer'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv02, "field 'iv02'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvNameBanner = Utils.findRequiredViewAsType(source, R.id.tvNameBanner, "field 'tvNameBanner'", TextView.class);
    target.tvPhoneNumberBanner = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumberBanner, "field 'tvPhoneNumberBanner'", TextView.class);
    target.tabCustomerDetail = Utils.findRequiredViewAsType(source, R.id.tabCustomerDetail, "field 'tabCustomerDetail'", TabLayout.class);
    target.vpCustomerDetail = Utils.findRequiredViewAsType(source, R.id.vpCustomerDetail, "field 'vpCustomerDetail'", ViewPager.class);
    target.iv001 = Utils.findRequiredViewAsType(source, R.id.iv001, "field 'iv001'", ImageView.class);
    // Looked up once as a View, then cast into btnMenu and also given the click listener. The
    // message names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    // Debounced: a tap arriving while the previous one is still being handled is ignored, so
    // onClick is not run twice for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because this.target is nulled last, this check catches every second call before it touches
    // btnMenuView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv01 = null;
    target.ivBannerCustomer = null;
    target.iv02 = null;
    target.ivAvatar = null;
    target.tvNameBanner = null;
    target.tvPhoneNumberBanner = null;
    target.tabCustomerDetail = null;
    target.vpCustomerDetail = null;
    target.iv001 = null;
    target.btnMenu = null;
    target.tvHeader = null;
    target.header = null;

    // Detaching the listener releases its captured reference to target, so clicks can no longer
    // reach the cleared fragment.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;

    this.target = null;
  }
}
