/*
 * Binds a TaskCreateDialogFragment to the views of a layout that has already been inflated under
 * source. The constructor looks up each required view, stores it in the matching field of target,
 * and gives ten of the views click listeners that call back into the fragment. unbind undoes all
 * of this: it clears every view field, detaches each listener and drops target. The two calls must
 * come in that order, and only once each, because a second unbind throws.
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
 * The constructor writes to target's fields directly, so those fields cannot be private. T may be
 * TaskCreateDialogFragment or a subclass of it.
 */
public class TaskCreateDialogFragment_ViewBinding<T extends TaskCreateDialogFragment> implements Unbinder {
  /**
   * Not null from construction until unbind, which then checks for null to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these ten view fields keeps one view that got a click listener, so unbind can still
   * detach the listener after target's own fields have been set to null.
   */
  private View view2131689602;

  private View view2131689794;

  private View view2131689716;

  private View view2131689717;

  private View view2131689725;

  private View view2131689727;

  private View view2131689736;

  private View view2131689718;

  private View view2131689720;

  private View view2131689721;

  @UiThread
  public TaskCreateDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference for the clickable views. Each is first fetched untyped so that the same
    // object can be cast into the fragment field and also kept for unbind.
    View view;
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    view2131689602 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap yields a single call. p0 is the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener that passes p0 calls the same target.onClick(View), so that one method
        // receives clicks from all of these views.
        target.onClick(p0);
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", ImageView.class);
    view2131689794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // header is bound only as a layout reference. Unlike btnCreate just above, it gets no
    // listener.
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
    // The assign, followers and customers groups each bind a progress bar, a ChipsInput and a
    // RecyclerView, all without listeners.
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
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    // Although etComment is bound as a TextView, its clicks go to onClick(View) like those of the
    // buttons.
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
    // In this binding btnDelete has no click listener, so taps on it do not reach the fragment
    // through this class.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.llNote, "field 'llNote'", LinearLayout.class);
    target.llInfoCreated = Utils.findRequiredViewAsType(source, R.id.llInfoCreated, "field 'llInfoCreated'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // btnContent is bound as a LinearLayout, so the whole row can be tapped.
    view = Utils.findRequiredView(source, R.id.btnContent, "field 'btnContent' and method 'onClick'");
    target.btnContent = Utils.castView(view, R.id.btnContent, "field 'btnContent'", LinearLayout.class);
    view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the others, this listener ignores p0 and calls the no-argument onClick(), so the
        // fragment must also provide that overload.
        target.onClick();
      }
    });
    // The field named progressbarProductMain is cast to RelativeLayout, not ProgressBar, and
    // castView throws if the view in the layout is anything else.
    target.progressbarProductMain = Utils.findRequiredViewAsType(source, R.id.progressbarProductMain, "field 'progressbarProductMain'", RelativeLayout.class);
    target.chipTaskLabels = Utils.findRequiredViewAsType(source, R.id.chipTaskLabels, "field 'chipTaskLabels'", ChipsInput.class);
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
    // A second call finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, fragment code that reads any of these fields sees null, so any use after unbind
    // must check for it.
    target.iv1 = null;
    target.btnMenu = null;
    target.tvHeader = null;
    target.btnCreate = null;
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
    target.llNote = null;
    target.llInfoCreated = null;
    target.tvContent = null;
    target.btnContent = null;
    target.progressbarProductMain = null;
    target.chipTaskLabels = null;
    target.tvStatus = null;
    target.tvPriority = null;

    // Each anonymous listener captures target, and removing it means the views no longer hold the
    // fragment. The kept fields are non-null here only if the constructor completed.
    view2131689602.setOnClickListener(null);
    view2131689602 = null;
    view2131689794.setOnClickListener(null);
    view2131689794 = null;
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
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;

    // Setting target to null last marks the binder as spent, which arms the guard above.
    this.target = null;
  }
}
