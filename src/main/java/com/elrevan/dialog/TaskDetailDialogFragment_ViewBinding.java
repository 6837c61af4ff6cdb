/*
 * Binds a TaskDetailDialogFragment to the views under source with the same lookups as the create
 * dialog's binding, plus a container layout. In this binding btnDelete also gets a listener, and
 * btnContent passes the clicked view. The constructor finds each required view, assigns it to
 * target and wires eleven click listeners to target.onClick(View). unbind clears the fields,
 * detaches those eleven listeners and drops target, and a second unbind throws.
 */
package com.elrevan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pchmn.materialchips.ChipsInput;
import com.elrevan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * target's fields are assigned directly, so they must be visible from this class. T can be
 * TaskDetailDialogFragment or any subclass.
 */
public class TaskDetailDialogFragment_ViewBinding<T extends TaskDetailDialogFragment> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The eleven view fields hold exactly the views given listeners below, so unbind can detach them
   * after target's fields are cleared.
   */
  private View view2131689602;

  private View view2131689716;

  private View view2131689717;

  private View view2131689725;

  private View view2131689727;

  private View view2131689736;

  private View view2131689739;

  private View view2131689718;

  private View view2131689794;

  private View view2131689720;

  private View view2131689721;

  @UiThread
  public TaskDetailDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each clickable view long enough to cast it into target and also save it in a private
    // field for unbind.
    View view;
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    view2131689602 = view;
    // The debouncing listener swallows a click that comes before the previous click has been
    // dispatched, and forwards p0, the tapped view, to target.onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    // header has no listener here, whereas the create binding fetches it after btnCreate. The
    // lookup order does not change the result when every view exists.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivChecked, "field 'ivChecked' and method 'onClick'");
    target.ivChecked = Utils.castView(view, R.id.ivChecked, "field 'ivChecked'", ImageView.class);
    view2131689716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressbarAssign = Utils.findRequiredViewAsType(source, R.id.progressbarAssign, "field 'progressbarAssign'", ProgressBar.class);
    target.chipAssign = Utils.findRequiredViewAsType(source, R.id.chipAssign, "field 'chipAssign'", ChipsInput.class);
    target.rcAssignSuggestion = Utils.findRequiredViewAsType(source, R.id.rcAssignSuggestion, "field 'rcAssignSuggestion'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCalendarChooser, "field 'btnCalendarChooser' and method 'onClick'");
    target.btnCalendarChooser = Utils.castView(view, R.id.btnCalendarChooser, "field 'btnCalendarChooser'", TextView.class);
    view2131689725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNameEmployee = Utils.findRequiredViewAsType(source, R.id.tvNameEmployee, "field 'tvNameEmployee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLabel, "field 'tvLabel' and method 'onClick'");
    target.tvLabel = Utils.castView(view, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressbarFollowers = Utils.findRequiredViewAsType(source, R.id.progressbarFollowers, "field 'progressbarFollowers'", ProgressBar.class);
    target.chipFollowers = Utils.findRequiredViewAsType(source, R.id.chipFollowers, "field 'chipFollowers'", ChipsInput.class);
    target.rcFollowers = Utils.findRequiredViewAsType(source, R.id.rcFollowers, "field 'rcFollowers'", RecyclerView.class);
    target.progressbarCustomers = Utils.findRequiredViewAsType(source, R.id.progressbarCustomers, "field 'progressbarCustomers'", ProgressBar.class);
    target.chipCustomers = Utils.findRequiredViewAsType(source, R.id.chipCustomers, "field 'chipCustomers'", ChipsInput.class);
    target.rcCustomers = Utils.findRequiredViewAsType(source, R.id.rcCustomers, "field 'rcCustomers'", RecyclerView.class);
    target.ivAvatarRound = Utils.findRequiredViewAsType(source, R.id.ivAvatarRound, "field 'ivAvatarRound'", ImageView.class);
    // ivAvatar must be a CircleImageView, while ivAvatarRound above only needs to be an ImageView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    // Although etComment is bound as a TextView, it is clickable and reports to the same
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.etComment, "field 'etComment' and method 'onClick'");
    target.etComment = Utils.castView(view, R.id.etComment, "field 'etComment'", TextView.class);
    view2131689736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcComment = Utils.findRequiredViewAsType(source, R.id.rcComment, "field 'rcComment'", RecyclerView.class);
    target.tvCreater = Utils.findRequiredViewAsType(source, R.id.tvCreater, "field 'tvCreater'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tvCreatedDate, "field 'tvCreatedDate'", TextView.class);
    // Unlike the create binding, btnDelete is clickable here, and its view is kept in the extra
    // field so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // container exists only in this binding, so the layout used with this class must include that
    // id or construction fails.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContent, "field 'btnContent' and method 'onClick'");
    target.btnContent = Utils.castView(view, R.id.btnContent, "field 'btnContent'", LinearLayout.class);
    view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btnContent passes p0 here, so the single onClick(View) also handles this LinearLayout
        // row.
        target.onClick(p0);
      }
    });
    target.llNote = Utils.findRequiredViewAsType(source, R.id.llNote, "field 'llNote'", LinearLayout.class);
    target.llInfoCreated = Utils.findRequiredViewAsType(source, R.id.llInfoCreated, "field 'llInfoCreated'", LinearLayout.class);
    target.chipTaskLabels = Utils.findRequiredViewAsType(source, R.id.chipTaskLabels, "field 'chipTaskLabels'", ChipsInput.class);
    // btnCreate is wired near the end of the detail binding, but behaves the same as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", ImageView.class);
    view2131689794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // progressbarProductMain is checked as a RelativeLayout, so a ProgressBar in the layout under
    // this id would make castView throw.
    target.progressbarProductMain = Utils.findRequiredViewAsType(source, R.id.progressbarProductMain, "field 'progressbarProductMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view2131689720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPriority, "field 'tvPriority' and method 'onClick'");
    target.tvPriority = Utils.castView(view, R.id.tvPriority, "field 'tvPriority'", TextView.class);
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, which keeps the listener teardown from running on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All thirty-five view fields become null, so fragment code that runs after unbind must not
    // assume they are present.
    target.iv1 = null;
    target.btnMenu = null;
    target.tvHeader = null;
    target.header = null;
    target.ivChecked = null;
    target.tvTitle = null;
    target.progressbarAssign = null;
    target.chipAssign = null;
    target.rcAssignSuggestion = null;
    target.btnCalendarChooser = null;
    target.tvNameEmployee = null;
    target.tvLabel = null;
    target.progressbarFollowers = null;
    target.chipFollowers = null;
    target.rcFollowers = null;
    target.progressbarCustomers = null;
    target.chipCustomers = null;
    target.rcCustomers = null;
    target.ivAvatarRound = null;
    target.ivAvatar = null;
    target.etComment = null;
    target.rcComment = null;
    target.tvCreater = null;
    target.tvCreatedDate = null;
    target.btnDelete = null;
    target.container = null;
    target.tvContent = null;
    target.btnContent = null;
    target.llNote = null;
    target.llInfoCreated = null;
    target.chipTaskLabels = null;
    target.btnCreate = null;
    target.progressbarProductMain = null;
    target.tvStatus = null;
    target.tvPriority = null;

    // Removing each listener breaks the reference from the view to the fragment that the anonymous
    // class holds. This works only if the constructor filled all eleven kept fields.
    view2131689602.setOnClickListener(null);
    view2131689602 = null;
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
    view2131689725.setOnClickListener(null);
    view2131689725 = null;
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
    view2131689736.setOnClickListener(null);
    view2131689736 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131689794.setOnClickListener(null);
    view2131689794 = null;
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;

    // Done last so the guard above rejects any later unbind.
    this.target = null;
  }
}
