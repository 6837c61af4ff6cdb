/*
 * Shows one customer's details from a Parcelable argument. Every text field passes through
 * StringToString, so a null value displays as empty text. The balance is fetched from the
 * customer's member card the first time and cached in a field, so a recreated view on the same
 * instance reuses the cached value instead of asking again. A failed lookup is stored and shown as
 * zero.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.Customer;
import com.elrevan.model.CustomerCard;
import com.elrevan.request.CustomerRequest;

public class PagerCustomerDetailFragment extends BaseFragment {

    public static final String CUSTOMER = "customer";

    @BindView(R.id.tvNameCustomer)
    TextView tvNameCustomer;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvBirthDate)
    TextView tvBirthDate;
    @BindView(R.id.tvCustomerGroup)
    TextView tvCustomerGroup;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvTaxNumber)
    TextView tvTaxNumber;
    @BindView(R.id.view)
    View view;

    private Customer customer;
    /**
     * Null until the card request answers; after that, initCustomerInfo formats this value
     * directly without a new request.
     */
    private String balance;

    public static PagerCustomerDetailFragment newInstance(Customer customer) {
        Bundle args = new Bundle();
        args.putParcelable(CUSTOMER, customer);
        PagerCustomerDetailFragment fragment = new PagerCustomerDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_customer_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        customer = getArguments().getParcelable(CUSTOMER);

        initCustomerInfo();
    }

    private void initCustomerInfo() {
        tvNameCustomer.setText(StringToString(customer.getFullname()));
        tvAddress.setText(StringToString(customer.getAddress()));
        // The region name is looked up through Application by the customer's region id, and the
        // returned region is dereferenced directly.
        tvArea.setText(StringToString(Application.getInstance().getRegion(customer.getRegion_id()).getRegion_name()));
        // A missing birthday becomes an empty string before it reaches formatDate.
        tvBirthDate.setText(Application.getInstance().formatDate(StringToString(customer.getBirthday())));
        tvCustomerGroup.setText(StringToString(customer.getCustomer_type_name()));
        tvEmail.setText(StringToString(customer.getEmail()));
        tvPhoneNumber.setText(StringToString(customer.getPhone()));
        tvTaxNumber.setText(StringToString(customer.getCode()));

        // Only the first call on this instance issues the request; later calls take the else
        // branch.
        if (balance == null)
            CustomerRequest.getMemberCard(customer.getId(), new CustomerRequest.OnCardResponse() {
                @Override
                public void onSuccess(CustomerCard card) {
                    balance = card.getBalance();
                    tvBalance.setText(Application.getInstance().formatCurrency(balance));
                }

                @Override
                public void onFail(String msg) {
                    // Storing "0" on failure means the lookup is not retried and the formatted
                    // zero is shown.
                    balance = "0";
                    tvBalance.setText(Application.getInstance().formatCurrency(balance));
                }
            });
        else tvBalance.setText(Application.getInstance().formatCurrency(balance));
    }

    /**
     * Overrides the base version so any null becomes an empty string, for example a missing email
     * shows as "".
     */
    @Override
    public String StringToString(String data) {
        return data == null ? "" : data;
    }
}
