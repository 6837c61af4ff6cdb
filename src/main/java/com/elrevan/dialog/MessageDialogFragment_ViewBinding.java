/*
 * Connects MessageDialogFragment to its inflated layout. The constructor looks up each bound view
 * by id, casts it to the field's type, stores it in the fragment and attaches click listeners that
 * call the fragment's handlers. unbind reverses this by nulling every field and removing the three
 * click listeners, and it may run only once per binding.
 */
package com.elrevan.dialog;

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

public class MessageDialogFragment_ViewBinding<T extends MessageDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the btnMenu view so unbind can remove its listener after the fragment's field has been
   * nulled.
   */
  private View view2131689602;

  /**
   * Holds the btnAddMember view for the same purpose.
   */
  private View view2131689806;

  /**
   * Holds the btnDone view for the same purpose.
   */
  private View view2131689807;

  @UiThread
  public MessageDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the layout or the view has another type. A layout change therefore fails as soon as the
    // dialog's view is created.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu', method 'onClick', and method 'onViewClicked'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    view2131689602 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the main thread
    // has finished with the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One click runs both handlers, onClick first and then onViewClicked with the same view,
        // so each checks rlSuggestion's visibility in that order.
        target.onClick();
        target.onViewClicked(p0);
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.rcChatMessage = Utils.findRequiredViewAsType(source, R.id.rcChatMessage, "field 'rcChatMessage'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.etChatSender = Utils.findRequiredViewAsType(source, R.id.etChatSender, "field 'etChatSender'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddMember, "field 'btnAddMember' and method 'onViewClicked'");
    target.btnAddMember = Utils.castView(view, R.id.btnAddMember, "field 'btnAddMember'", ImageView.class);
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Goes to the same handler as btnMenu's second call, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    target.rlAddMember = Utils.findRequiredViewAsType(source, R.id.rlAddMember, "field 'rlAddMember'", RelativeLayout.class);
    target.rcAssignSuggestion = Utils.findRequiredViewAsType(source, R.id.rcAssignSuggestion, "field 'rcAssignSuggestion'", RecyclerView.class);
    target.rlSuggestion = Utils.findRequiredViewAsType(source, R.id.rlSuggestion, "field 'rlSuggestion'", LinearLayout.class);
    target.etAddMember = Utils.findRequiredViewAsType(source, R.id.etAddMember, "field 'etAddMember'", EditText.class);
    target.tvUserAdded = Utils.findRequiredViewAsType(source, R.id.tvUserAdded, "field 'tvUserAdded'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", ImageView.class);
    view2131689807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btnDone goes to the no-argument overload, which chooses between create and update.
        target.onViewClicked();
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.llAddControl = Utils.findRequiredViewAsType(source, R.id.llAddControl, "field 'llAddControl'", LinearLayout.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tvMemberCount, "field 'tvMemberCount'", TextView.class);
    target.btnMemberCount = Utils.findRequiredViewAsType(source, R.id.btnMemberCount, "field 'btnMemberCount'", LinearLayout.class);
    target.rlMemberList = Utils.findRequiredViewAsType(source, R.id.rlMemberList, "field 'rlMemberList'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv1 = null;
    target.btnMenu = null;
    target.tvHeader = null;
    target.header = null;
    target.rcChatMessage = null;
    target.line = null;
    target.line2 = null;
    target.etChatSender = null;
    target.container = null;
    target.btnAddMember = null;
    target.rlAddMember = null;
    target.rcAssignSuggestion = null;
    target.rlSuggestion = null;
    target.etAddMember = null;
    target.tvUserAdded = null;
    target.btnDone = null;
    target.progressbar = null;
    target.llAddControl = null;
    target.tvMemberCount = null;
    target.btnMemberCount = null;
    target.rlMemberList = null;

    // Removing the listeners means the views no longer hold handlers that refer back to the
    // fragment.
    view2131689602.setOnClickListener(null);
    view2131689602 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689807.setOnClickListener(null);
    view2131689807 = null;

    // Clearing target last is what makes a later unbind fail the check above.
    this.target = null;
  }
}
