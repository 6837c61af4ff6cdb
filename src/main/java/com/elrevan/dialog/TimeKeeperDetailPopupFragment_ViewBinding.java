/*
 * Connects TimeKeeperDetailPopupFragment's view fields to the views in its layout and detaches
 * them again. The constructor looks each id up in source, checks its type and stores it on target.
 * Four clickable views also get a DebouncingOnClickListener that forwards to target.onClick, and
 * those views are kept here so unbind can remove the listeners. unbind clears every field and
 * listener and may run only once.
 */
package com.elrevan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the shift detail dialog; back, the two photos and the check button go to onClick(View).
 */
public class TimeKeeperDetailPopupFragment_ViewBinding<T extends TimeKeeperDetailPopupFragment> implements Unbinder {
  /**
   * The bound fragment. It is set to null at the end of unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Clickable views kept so unbind can remove their listeners even after the target's fields are
   * cleared.
   */
  private View btnMenuView;

  private View btnCheckView;

  private View ivCheckInView;

  private View ivCheckOutView;

  @UiThread
  public TimeKeeperDetailPopupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type, and its message names the field. The layout must therefore contain every id used here.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // findRequiredView plus castView binds the field and also keeps the raw view for removing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share one onClick, which has to tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tvTimeStart, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tvTimeEnd, "field 'tvTimeEnd'", TextView.class);
    target.rlImages = Utils.findRequiredViewAsType(source, R.id.rlImages, "field 'rlImages'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCheck, "field 'btnCheck' and method 'onClick'");
    target.btnCheck = Utils.castView(view, R.id.btnCheck, "field 'btnCheck'", TextView.class);
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCheckIn, "field 'ivCheckIn' and method 'onClick'");
    target.ivCheckIn = Utils.castView(view, R.id.ivCheckIn, "field 'ivCheckIn'", ImageView.class);
    ivCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCheckOut, "field 'ivCheckOut' and method 'onClick'");
    target.ivCheckOut = Utils.castView(view, R.id.ivCheckOut, "field 'ivCheckOut'", ImageView.class);
    ivCheckOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // progressbar is bound as a RelativeLayout, so the view with that id must be of that type.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.llTitle = null;
    target.tv1 = null;
    target.iv1 = null;
    target.tv2 = null;
    target.btnMenu = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.rlImages = null;
    target.btnCheck = null;
    target.tvHeader = null;
    target.ivCheckIn = null;
    target.ivCheckOut = null;
    target.progressbar = null;

    // Removing the listeners stops these views from holding references to the fragment.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
    ivCheckInView.setOnClickListener(null);
    ivCheckInView = null;
    ivCheckOutView.setOnClickListener(null);
    ivCheckOutView = null;

    // Clearing target makes any later unbind fail the check above.
    this.target = null;
  }
}
