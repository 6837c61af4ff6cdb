package com.elrevan.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.PositionAdapter;
import com.elrevan.model.Position;

/**
 * Lists the employee types (Positions loaded at start-up); a choice goes to the listener and
 * closes the popup.
 */
public class EmployeeTypePopupFragment extends BaseDialogFragment {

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.choose_employee_type);
        PositionAdapter adapter = new PositionAdapter(Application.getInstance().getEmployeeType());
        adapter.setOnPositionChooserListener(new PositionAdapter.OnPositionChooserListener() {
            @Override
            public void onDepartmentChoose(Position position) {
                if (onPositionChooserListener != null) onPositionChooserListener.onDepartmentChoose(position);
                dismiss();
            }
        });
        RecyclerView rcData = view.findViewById(R.id.rcData);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcData.setAdapter(adapter);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
