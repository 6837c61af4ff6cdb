/*
 * Finds the notification form's views in the activity's view tree, writes them into the activity,
 * and hooks six of them to the activity's single onClick(View). Each clickable view is also kept
 * in this binding, so that unbind() can both null the activity's fields and take the click
 * listeners off again. The constructor must run after the layout is set, and unbind() may run only
 * once.
 */
package com.elrevan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * Binds the compose-notification screen (source is the window's decor view); its six buttons go
 * to onClick(View).
 */
public class NotificationActivity_ViewBinding<T extends NotificationActivity> implements Unbinder {
  protected T target;

  /**
   * These six references exist only so that unbind() can reach the views whose listeners it set;
   * the activity's own fields are nulled separately.
   */
  private View btnMenuView;

  private View btnSendView;

  private View btnTimeFilterView;

  private View btnObjectChooseView;

  private View btnResetView;

  private View btnTypeView;

  @UiThread
  public NotificationActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the typed field,
    // remembered for unbind() and given its listener.
    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // findRequiredView throws if the id is absent, and castView throws if the view has another
    // type, so a layout change shows up as soon as the screen opens.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread has processed the first one, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick tells the six buttons apart by its id.
        target.onClick(p0);
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.edTitle, "field 'edTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnTimeFilter, "field 'btnTimeFilter' and method 'onClick'");
    target.btnTimeFilter = Utils.castView(view, R.id.btnTimeFilter, "field 'btnTimeFilter'", TextView.class);
    btnTimeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnObjectChoose, "field 'btnObjectChoose' and method 'onClick'");
    target.btnObjectChoose = Utils.castView(view, R.id.btnObjectChoose, "field 'btnObjectChoose'", TextView.class);
    btnObjectChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listObject = Utils.findRequiredViewAsType(source, R.id.listObject, "field 'listObject'", LinearLayout.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", TextView.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnType, "field 'btnType' and method 'onClick'");
    target.btnType = Utils.castView(view, R.id.btnType, "field 'btnType'", TextView.class);
    btnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv002 is only looked up; it gets no listener.
    target.iv002 = Utils.findRequiredViewAsType(source, R.id.iv002, "field 'iv002'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.btnMenu = null;
    target.tvHeader = null;
    target.btnSend = null;
    target.edTitle = null;
    target.etContent = null;
    target.btnTimeFilter = null;
    target.btnObjectChoose = null;
    target.listObject = null;
    target.rcData = null;
    target.container = null;
    target.btnReset = null;
    target.btnType = null;
    target.iv002 = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnTimeFilterView.setOnClickListener(null);
    btnTimeFilterView = null;
    btnObjectChooseView.setOnClickListener(null);
    btnObjectChooseView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnTypeView.setOnClickListener(null);
    btnTypeView = null;

    // Clearing target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
