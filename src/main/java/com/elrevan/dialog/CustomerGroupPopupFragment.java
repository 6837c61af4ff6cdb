package com.elrevan.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import com.elrevan.adapter.CustomerGroupAdapter;
import com.elrevan.model.CustomerType;

/**
 * Popup listing the customer groups (Application.getCustomerTypes(), loaded at start-up). A tap
 * closes it and reports the group; Cancel only closes it.
 */
public class CustomerGroupPopupFragment extends DialogFragment {

    private CustomerGroupAdapter.OnCustomerGroupChooserListener onCustomerGroupChooserListener;

    public static CustomerGroupPopupFragment newInstance() {
        Bundle args = new Bundle();
        CustomerGroupPopupFragment fragment = new CustomerGroupPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public CustomerGroupPopupFragment setOnCustomerGroupChooserListener(CustomerGroupAdapter.OnCustomerGroupChooserListener onCustomerGroupChooserListener) {
        this.onCustomerGroupChooserListener = onCustomerGroupChooserListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.choose_customer_group);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        CustomerGroupAdapter adapter = new CustomerGroupAdapter(Application.getInstance().getCustomerTypes());
        adapter.setOnCustomerGroupChooserListener(new CustomerGroupAdapter.OnCustomerGroupChooserListener() {
            @Override
            public void onCustomerGroupChoose(CustomerType customerType) {
                dismiss();
                if (onCustomerGroupChooserListener != null) {
                    onCustomerGroupChooserListener.onCustomerGroupChoose(customerType);
                }
            }
        });
        RecyclerView rcData = (RecyclerView) view.findViewById(R.id.rcData);
        rcData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcData.setAdapter(adapter);
    }

    /**
     * Does nothing if already added; commitAllowingStateLoss lets it show after state is saved.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
