/*
 * Connects a DateTimePickerDialogFragment to its inflated layout. The constructor looks up each
 * annotated view by id in the root, casts it to the field's type and stores it on the target. It
 * also gives the Cancel and Apply buttons click listeners that call the target's onClick. unbind
 * reverses this by nulling every field, detaching both click listeners and dropping the target, so
 * it can run only once.
 */
package com.elrevan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bruce.pickerview.LoopView;
import com.elrevan.R;

public class DateTimePickerDialogFragment_ViewBinding<T extends DateTimePickerDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the Cancel listener; the next field does the same for Apply.
   */
  private View view2131689792;

  private View view2131689822;

  @UiThread
  public DateTimePickerDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout lacks the id, it fails with an error that includes the
    // field and method description given here.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    view2131689792 = view;
    // The debouncing listener ignores a click that follows another too quickly, then forwards p0
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onClick'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", TextView.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click bindings are found and cast in one call.
    target.tvStartDateValue = Utils.findRequiredViewAsType(source, R.id.tvStartDateValue, "field 'tvStartDateValue'", TextView.class);
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", ImageView.class);
    target.lpStartYear = Utils.findRequiredViewAsType(source, R.id.lpStartYear, "field 'lpStartYear'", LoopView.class);
    target.lpStartMonth = Utils.findRequiredViewAsType(source, R.id.lpStartMonth, "field 'lpStartMonth'", LoopView.class);
    target.lpStartDate = Utils.findRequiredViewAsType(source, R.id.lpStartDate, "field 'lpStartDate'", LoopView.class);
    target.tvEndDateValue = Utils.findRequiredViewAsType(source, R.id.tvEndDateValue, "field 'tvEndDateValue'", TextView.class);
    target.r11 = Utils.findRequiredViewAsType(source, R.id.r11, "field 'r11'", ImageView.class);
    target.lpEndYear = Utils.findRequiredViewAsType(source, R.id.lpEndYear, "field 'lpEndYear'", LoopView.class);
    target.lpEndMonth = Utils.findRequiredViewAsType(source, R.id.lpEndMonth, "field 'lpEndMonth'", LoopView.class);
    target.lpEndDate = Utils.findRequiredViewAsType(source, R.id.lpEndDate, "field 'lpEndDate'", LoopView.class);
    target.lnFrom = Utils.findRequiredViewAsType(source, R.id.lnFrom, "field 'lnFrom'", LinearLayout.class);
    target.lnEnd = Utils.findRequiredViewAsType(source, R.id.lnEnd, "field 'lnEnd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind throws here instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCancel = null;
    target.btnApply = null;
    target.tvStartDateValue = null;
    target.r1 = null;
    target.lpStartYear = null;
    target.lpStartMonth = null;
    target.lpStartDate = null;
    target.tvEndDateValue = null;
    target.r11 = null;
    target.lpEndYear = null;
    target.lpEndMonth = null;
    target.lpEndDate = null;
    target.lnFrom = null;
    target.lnEnd = null;

    // Detaching the listeners drops the views' references to the target captured in the anonymous
    // listeners.
    view2131689792.setOnClickListener(null);
    view2131689792 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;

    this.target = null;
  }
}
