/*
 * Connects PagerEmployeeInfomationDetailFragment's profile layout to its fields: twenty-two views
 * are looked up and assigned, and six of them get debounced click listeners. btnEdit and the four
 * picker views etStore, etTypeName, etDepartment and etPosition pass the tapped view to
 * onClick(View), while btnUpdate calls the argument-free onClick(). The six clickable views are
 * also held in private fields, so unbind() can detach their listeners after nulling the target's
 * fields. unbind() may run once per binding.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.R;

/**
 * Binds the employee profile page: the text fields, the picker fields and btnEdit to onClick(View),
 * and btnUpdate to onClick().
 */
public class PagerEmployeeInfomationDetailFragment_ViewBinding<T extends PagerEmployeeInfomationDetailFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind(); null marks a binding that has already been
   * released.
   */
  protected T target;

  private View btnEditView;

  private View btnUpdateView;

  /**
   * The four picker fields here and below are cast to TextView, unlike the EditText fields, and
   * each gets a listener; unbind() uses these copies to detach them.
   */
  private View etStoreView;

  private View etTypeNameView;

  private View etDepartmentView;

  private View etPositionView;

  @UiThread
  public PagerEmployeeInfomationDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // progressbar is a RelativeLayout; castView throws if the layout holds another type under this
    // id.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", ImageView.class);
    btnEditView = view;
    // Debounced: a click that arrives in the same main-thread pass as an earlier one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick(View) is shared by btnEdit and the four picker views, so it has to branch on the
        // view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", TextView.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btnUpdate alone uses the no-argument onClick(), and the tapped view is not forwarded.
        target.onClick();
      }
    });
    // Each typed lookup throws IllegalStateException when the id is missing from source or the
    // view has another type, so a layout change shows up at bind time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvEmployeeCode = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCode, "field 'tvEmployeeCode'", TextView.class);
    target.etBirthDate = Utils.findRequiredViewAsType(source, R.id.etBirthDate, "field 'etBirthDate'", EditText.class);
    target.etReligious = Utils.findRequiredViewAsType(source, R.id.etReligious, "field 'etReligious'", EditText.class);
    target.etEthnic = Utils.findRequiredViewAsType(source, R.id.etEthnic, "field 'etEthnic'", EditText.class);
    target.etBorn = Utils.findRequiredViewAsType(source, R.id.etBorn, "field 'etBorn'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etStore, "field 'etStore' and method 'onClick'");
    target.etStore = Utils.castView(view, R.id.etStore, "field 'etStore'", TextView.class);
    etStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNormalAddress = Utils.findRequiredViewAsType(source, R.id.etNormalAddress, "field 'etNormalAddress'", EditText.class);
    target.etTempAddress = Utils.findRequiredViewAsType(source, R.id.etTempAddress, "field 'etTempAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etTypeName, "field 'etTypeName' and method 'onClick'");
    target.etTypeName = Utils.castView(view, R.id.etTypeName, "field 'etTypeName'", TextView.class);
    etTypeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etDepartment, "field 'etDepartment' and method 'onClick'");
    target.etDepartment = Utils.castView(view, R.id.etDepartment, "field 'etDepartment'", TextView.class);
    etDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPosition, "field 'etPosition' and method 'onClick'");
    target.etPosition = Utils.castView(view, R.id.etPosition, "field 'etPosition'", TextView.class);
    etPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is R.id.etProfestional while the field is etProfessional. The id must match
    // the layout and the field name must match the fragment, so renaming only one side breaks
    // binding or compilation.
    target.etProfessional = Utils.findRequiredViewAsType(source, R.id.etProfestional, "field 'etProfessional'", EditText.class);
    target.etHealth = Utils.findRequiredViewAsType(source, R.id.etHealth, "field 'etHealth'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.etHeight, "field 'etHeight'", EditText.class);
    // etHeight and etWeight are plain EditText fields with no listener, so unbind() only nulls
    // them.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() stops here with nothing touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressbar = null;
    target.btnEdit = null;
    target.btnUpdate = null;
    target.etName = null;
    target.tvEmployeeCode = null;
    target.etBirthDate = null;
    target.etReligious = null;
    target.etEthnic = null;
    target.etBorn = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etStore = null;
    target.etNormalAddress = null;
    target.etTempAddress = null;
    target.etTypeName = null;
    target.etDepartment = null;
    target.etPosition = null;
    target.etProfessional = null;
    target.etHealth = null;
    target.etHeight = null;
    target.etWeight = null;

    // Listeners are removed only after the target's fields are nulled, which is why the private
    // view copies are used here.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    etStoreView.setOnClickListener(null);
    etStoreView = null;
    etTypeNameView.setOnClickListener(null);
    etTypeNameView = null;
    etDepartmentView.setOnClickListener(null);
    etDepartmentView = null;
    etPositionView.setOnClickListener(null);
    etPositionView = null;

    // Only now is the binding marked released; the null check at the top relies on this.
    this.target = null;
  }
}
