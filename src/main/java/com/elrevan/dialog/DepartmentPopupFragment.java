/*
 * Shows the departments held by Application as a popup list. newInstance builds it,
 * setOnDepartmentChooserListener attaches the receiver, and PopupListFragment calls createAdapter
 * when the view is made. A tapped Department reaches that receiver first, then the popup closes.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.DepartmentAdapter;
import com.elrevan.model.Department;

/**
 * Lists the company's departments (loaded at start-up); a choice goes to the listener and closes
 * the popup.
 */
public class DepartmentPopupFragment extends PopupListFragment {

    private DepartmentAdapter.OnDepartmentChooserListener onDepartmentChooserListener;

    public static DepartmentPopupFragment newInstance() {
        Bundle args = new Bundle();
        DepartmentPopupFragment fragment = new DepartmentPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this for chaining; a null listener means a tap only closes the popup.
     */
    public DepartmentPopupFragment setOnDepartmentChooserListener(DepartmentAdapter.OnDepartmentChooserListener onDepartmentChooserListener) {
        this.onDepartmentChooserListener = onDepartmentChooserListener;
        return this;
    }

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_department);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        DepartmentAdapter adapter = new DepartmentAdapter(Application.getInstance().getDepartments());
        adapter.setOnDepartmentChooserListener(new DepartmentAdapter.OnDepartmentChooserListener() {
            @Override
            public void onDepartmentChoose(Department department) {
                // The listener runs while the popup is still shown, and dismiss follows whether or
                // not a listener is set.
                if (onDepartmentChooserListener != null) onDepartmentChooserListener.onDepartmentChoose(department);
                dismiss();
            }
        });
        return adapter;
    }
}
