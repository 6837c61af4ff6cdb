/*
 * Finds the login form's views in the activity's view tree, writes them into the activity's fields
 * and sends taps on the login panel to the activity's no-argument onClick(). unbind() reverses
 * both and may run only once.
 */
package com.elrevan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the SplashActivity fields and routes btnLogin clicks to onClick.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can remove the listener it set.
   */
  private View btnLoginView;

  @UiThread
  public SplashActivity_ViewBinding(T target) {
    // Searching from the decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
    target.etCompanyID = Utils.findRequiredViewAsType(source, R.id.etCompanyID, "field 'etCompanyID'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // The login control is a RelativeLayout, not a Button, so castView checks for that type; a
    // layout that swaps it for another widget fails here.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", RelativeLayout.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because only this one view calls onClick; the debouncing
        // listener filters quick repeat taps before this point.
        target.onClick();
      }
    });
    target.activitySplash = Utils.findRequiredViewAsType(source, R.id.activity_splash, "field 'activitySplash'", RelativeLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.panelLogin = Utils.findRequiredViewAsType(source, R.id.panelLogin, "field 'panelLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvWelcome = null;
    target.etCompanyID = null;
    target.etUserName = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.activitySplash = null;
    target.progressbar = null;
    target.panelLogin = null;

    // Detaching the listener releases the reference that the anonymous class holds to the
    // activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    this.target = null;
  }
}
