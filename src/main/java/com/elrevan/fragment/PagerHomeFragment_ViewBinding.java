/*
 * Connects PagerHomeFragment to its inflated layout. The constructor fills all eight view fields
 * by id and gives the menu, notification and birthday buttons debounced click listeners. Each
 * listener passes the clicked view to onClick(View), whose switch on getId picks the action.
 * unbind nulls the fields, removes the three listeners and clears the target, so calling it a
 * second time throws.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

public class PagerHomeFragment_ViewBinding<T extends PagerHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Holds one of the three clickable views so that unbind can remove its listener. The other two
   * fields do the same.
   */
  private View view2131689602;

  private View view2131689937;

  private View view2131689840;

  @UiThread
  public PagerHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    view2131689602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because the fragment's single onClick tells the
        // buttons apart by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotification, "field 'btnNotification' and method 'onClick'");
    target.btnNotification = Utils.castView(view, R.id.btnNotification, "field 'btnNotification'", ImageView.class);
    view2131689937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.vContentHome = Utils.findRequiredViewAsType(source, R.id.v_content_home, "field 'vContentHome'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBirthDate, "field 'btnBirthDate' and method 'onClick'");
    target.btnBirthDate = Utils.castView(view, R.id.btnBirthDate, "field 'btnBirthDate'", ImageView.class);
    view2131689840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv002 = Utils.findRequiredViewAsType(source, R.id.iv002, "field 'iv002'", ImageView.class);
    target.birthDateCount = Utils.findRequiredViewAsType(source, R.id.birthDateCount, "field 'birthDateCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMenu = null;
    target.btnNotification = null;
    target.tvHeader = null;
    target.header = null;
    target.vContentHome = null;
    target.btnBirthDate = null;
    target.iv002 = null;
    target.birthDateCount = null;

    // Listeners are removed after the fields are nulled, using this class's own references to the
    // views.
    view2131689602.setOnClickListener(null);
    view2131689602 = null;
    view2131689937.setOnClickListener(null);
    view2131689937 = null;
    view2131689840.setOnClickListener(null);
    view2131689840 = null;

    this.target = null;
  }
}
