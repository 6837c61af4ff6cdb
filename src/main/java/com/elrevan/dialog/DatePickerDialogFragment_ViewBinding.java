/*
 * Binds the dialog's views for ButterKnife. The constructor looks up each id in the inflated
 * layout, casts it, stores it in the fragment's field, and wires the Cancel and Apply views to the
 * fragment's onClick. unbind reverses this by clearing those fields and both click listeners. It
 * may run only once per binding, because target is set to null at the end.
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

public class DatePickerDialogFragment_ViewBinding<T extends DatePickerDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on the Cancel view; the next field
   * does the same for Apply.
   */
  private View view2131689792;

  private View view2131689822;

  /**
   * Each required lookup throws if the layout lacks the id or the view has another type; the
   * string names the field in that error.
   */
  @UiThread
  public DatePickerDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    view2131689792 = view;
    // There is one listener per button, and both call the same onClick, which tells the buttons
    // apart by view id.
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
    // The remaining fields are only looked up, with no listeners attached.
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
    // A second call fails here instead of touching views that were already released.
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

    // Detaching the listeners drops their hold on the fragment, which they reach through target.
    view2131689792.setOnClickListener(null);
    view2131689792 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;

    this.target = null;
  }
}
