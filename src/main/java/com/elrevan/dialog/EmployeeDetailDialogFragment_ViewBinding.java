/*
 * Connects an EmployeeDetailDialogFragment to its inflated layout. The constructor finds each
 * required view by id in source, casts it and stores it in the matching field of target, then
 * wires the menu button's clicks to target.onClick(). unbind() reverses this by nulling every
 * field it set and detaching the click listener, and it can succeed only once per binding. The
 * constructor runs on the UI thread after the layout exists. unbind() must run before the views
 * are discarded, so the fragment holds no stale views.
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

public class EmployeeDetailDialogFragment_ViewBinding<T extends EmployeeDetailDialogFragment> implements Unbinder {
  /**
   * Kept so unbind() can null the fields. It is set to null last in unbind(), which makes it the
   * already-unbound flag.
   */
  protected T target;

  /**
   * Held only so unbind() can remove the click listener that the constructor attached.
   */
  private View btnMenuView;

  @UiThread
  public EmployeeDetailDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv01, "field 'iv01'", ImageView.class);
    target.ivBannerCustomer = Utils.findRequiredViewAsType(source, R.id.ivBannerCustomer, "field 'ivBannerCustomer'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv02, "field 'iv02'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvNameBanner = Utils.findRequiredViewAsType(source, R.id.tvNameBanner, "field 'tvNameBanner'", TextView.class);
    target.tvPhoneNumberBanner = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumberBanner, "field 'tvPhoneNumberBanner'", TextView.class);
    target.tabCustomerDetail = Utils.findRequiredViewAsType(source, R.id.tabCustomerDetail, "field 'tabCustomerDetail'", TabLayout.class);
    target.vpCustomerDetail = Utils.findRequiredViewAsType(source, R.id.vpCustomerDetail, "field 'vpCustomerDetail'", ViewPager.class);
    target.iv001 = Utils.findRequiredViewAsType(source, R.id.iv001, "field 'iv001'", ImageView.class);
    // Fetched as a plain View because the same view both fills btnMenu and receives the listener.
    // The description names the method too, so a missing-view error mentions both.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // a quick double tap reaches onClick once.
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
    // A second call fails here instead of reaching the null btnMenuView, because this.target is
    // cleared only at the end.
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

    // Removing the listener drops the anonymous class's captured target, so the view can no longer
    // call into a fragment whose bindings are cleared.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;

    this.target = null;
  }
}
