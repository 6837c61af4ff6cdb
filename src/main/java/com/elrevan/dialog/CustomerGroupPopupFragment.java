/*
 * Shows the customer groups held by Application as a popup list and hands the tapped CustomerType
 * to a caller-supplied listener. The caller builds it with newInstance, chains the listener setter
 * and shows it; PopupListFragment asks createAdapter for the list when the view is made.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.CustomerGroupAdapter;
import com.elrevan.model.CustomerType;

/**
 * Popup listing the customer groups (Application.getCustomerTypes(), loaded at start-up). A tap
 * closes it and reports the group; Cancel only closes it.
 */
public class CustomerGroupPopupFragment extends PopupListFragment {

    /**
     * May stay null; a tap then only closes the popup.
     */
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

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_customer_group);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The groups are read from Application when the view is built, and a recreated view gets a
        // fresh adapter.
        CustomerGroupAdapter adapter = new CustomerGroupAdapter(Application.getInstance().getCustomerTypes());
        adapter.setOnCustomerGroupChooserListener(new CustomerGroupAdapter.OnCustomerGroupChooserListener() {
            @Override
            public void onCustomerGroupChoose(CustomerType customerType) {
                // Unlike the other pickers here, the popup is closed first and the listener called
                // after.
                dismiss();
                if (onCustomerGroupChooserListener != null) {
                    onCustomerGroupChooserListener.onCustomerGroupChoose(customerType);
                }
            }
        });
        return adapter;
    }
}
