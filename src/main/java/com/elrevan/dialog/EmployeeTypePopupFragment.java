/*
 * Offers the employee types from Application as a popup list, using the same PositionAdapter as
 * the position picker, so a pick arrives as a Position. newInstance builds it,
 * setOnPositionChooserListener attaches the receiver, and PopupListFragment calls createAdapter
 * when the view is made.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.PositionAdapter;
import com.elrevan.model.Position;

/**
 * Lists the employee types (Positions loaded at start-up); a choice goes to the listener and
 * closes the popup.
 */
public class EmployeeTypePopupFragment extends PopupListFragment {

    private PositionAdapter.OnPositionChooserListener onPositionChooserListener;

    public static EmployeeTypePopupFragment newInstance() {
        Bundle args = new Bundle();
        EmployeeTypePopupFragment fragment = new EmployeeTypePopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public EmployeeTypePopupFragment setOnPositionChooserListener(PositionAdapter.OnPositionChooserListener onPositionChooserListener) {
        this.onPositionChooserListener = onPositionChooserListener;
        return this;
    }

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_employee_type);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The list comes from getEmployeeType, not getPositions, which is the only difference from
        // PositionPopupFragment.
        PositionAdapter adapter = new PositionAdapter(Application.getInstance().getEmployeeType());
        adapter.setOnPositionChooserListener(new PositionAdapter.OnPositionChooserListener() {
            @Override
            public void onPositionChoose(Position position) {
                // The listener is told first and the popup closes afterwards; with no listener a
                // tap just closes it.
                if (onPositionChooserListener != null) onPositionChooserListener.onPositionChoose(position);
                dismiss();
            }
        });
        return adapter;
    }
}
