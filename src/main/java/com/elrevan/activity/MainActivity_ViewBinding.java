/*
 * Looks up the main screen's root layout, view pager and progress bar in the activity's view tree
 * and stores them in the activity's fields. unbind() clears those fields again and can run only
 * once.
 */
package com.elrevan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the three MainActivity views: the root, the three-page pager and the start-up spinner.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target) {
    // Without an explicit source, views are searched from the window's decor view, so the
    // activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    target.progressbarStart = Utils.findRequiredViewAsType(source, R.id.progressbarStart, "field 'progressbarStart'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityMain = null;
    target.vpMain = null;
    target.progressbarStart = null;

    this.target = null;
  }
}
