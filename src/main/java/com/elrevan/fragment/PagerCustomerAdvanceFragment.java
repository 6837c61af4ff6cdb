/*
 * Lists the packages of one customer, passed in as a Parcelable argument, filtered by a type that
 * is either 1 or 2. Each press of the filter button toggles the type, shows the matching label
 * from STRINGS, and calls initData. initData builds a fresh list and adapter and requests that
 * type's packages from the CustomerPackageRequest singleton. The shared listener appends results
 * to whichever list initData created last. The ActionSheet listener methods do nothing.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.CustomerPackageAdapter;
import com.elrevan.model.Customer;
import com.elrevan.model.CustomerPackage;
import com.elrevan.request.CustomerPackageRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PagerCustomerAdvanceFragment extends BaseFragment implements ActionSheet.ActionSheetListener {

    public static final String CUSTOMER = "customer";
    /**
     * Built once when the class loads, from two string resources through the application context,
     * so the Application instance must already exist; type 1 shows element 0 and type 2 shows
     * element 1.
     */
    public static final List<String> STRINGS = Arrays.asList(Application.getInstance().getApplicationContext().getString(R.string.bought),
            Application.getInstance().getApplicationContext().getString(R.string.used));

    @BindView(R.id.btnFilterContent)
    TextView btnFilterContent;
    @BindView(R.id.btnFilter)
    LinearLayout btnFilter;
    @BindView(R.id.rcData)
    RecyclerView rcData;

    private Customer customer;
    private CustomerPackageRequest request;
    private List<CustomerPackage> customerPackages;
    private CustomerPackageAdapter adapter;
    /**
     * Holds 1 or 2; sent as the request type and, minus one, used as the index into STRINGS.
     */
    private int index;

    public static PagerCustomerAdvanceFragment newInstance(Customer customer) {
        Bundle args = new Bundle();
        args.putParcelable(CUSTOMER, customer);
        PagerCustomerAdvanceFragment fragment = new PagerCustomerAdvanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_customer_advantive, container, false);
        // The Unbinder returned here is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnFilterContent.setText(STRINGS.get(0));
        request = CustomerPackageRequest.getInstance();
        customer = getArguments().getParcelable(CUSTOMER);
        // Starts on type 1, which matches the STRINGS.get(0) label set above.
        index = 1;

        initData(index);
    }

    @OnClick(R.id.btnFilter)
    public void onClick() {

        // Flips 1 to 2 and 2 to 1; from type 1 this sets index 2 and the label becomes
        // STRINGS.get(1).
        index = index == 1 ? 2 : 1;
        btnFilterContent.setText(STRINGS.get(index - 1));

        initData(index);
    }

    /**
     * A new list and adapter each time drop the previous type's rows, so the listener's addAll
     * lands in an empty list.
     */
    private void initData(int type) {
        customerPackages = new ArrayList<>();
        adapter = new CustomerPackageAdapter(customerPackages);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The type is sent as text, "1" or "2", together with the customer id.
        request.getCustomerPackage(customer.getId(), "" + type, onCustomerPackageListener);
    }

    /**
     * A single listener instance shared by every initData call.
     */
    private CustomerPackageRequest.OnCustomerPackageListener onCustomerPackageListener = new CustomerPackageRequest.OnCustomerPackageListener() {
        @Override
        public void onSuccess(List<CustomerPackage> customerPackages) {
            if (isAdded()) {
                // Appends to the current list; sending a new type's request cancelled the one before.
                PagerCustomerAdvanceFragment.this.customerPackages.addAll(customerPackages);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }
        }
    };

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
    }
}
