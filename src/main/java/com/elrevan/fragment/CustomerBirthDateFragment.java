/*
 * Shows a customer list filtered to birthdays on one day, starting with today, with
 * pull-to-refresh and paging. onViewCreated wires the adapter to the customers list, formats
 * today's date and makes the first getData call. Pull-to-refresh and the date picker also reload
 * through getData with the current date field. onCustomerResponse replaces the list and shows the
 * total and the queried date, while reaching the last row appends the next page through
 * loadMoreBirthDate. Tapping a row opens a detail dialog.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.R;
import com.elrevan.adapter.CustomerAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.dialog.CustomerDetailDialogFragment;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.Customer;
import com.elrevan.request.CustomerRequest;
import com.elrevan.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomerBirthDateFragment extends BaseFragment implements CustomerAdapter.OnCustomerChoose {
    @BindView(R.id.edSearch)
    TextView edSearch;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.btnBirthDate)
    LinearLayout btnBirthDate;
    @BindView(R.id.tvTotalProduct)
    TextView tvTotalProduct;
    @BindView(R.id.btnFilter)
    ImageView btnFilter;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    private CustomerAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is only ever changed in place;
     * reassigning it would leave the adapter showing the old list.
     */
    private List<Customer> customers;
    private Handler handler;
    private CustomerRequest request;
    /**
     * Shared callback for full reloads: it replaces the list rather than appending, unlike the
     * paging callback in onViewCreated.
     */
    private CustomerRequest.OnCustomerResponse onCustomerResponse = new CustomerRequest.OnCustomerResponse() {
        @Override
        public void onSuccess(List<Customer> customers) {
            // Responses can arrive after the fragment is detached, when touching swRefresh or the
            // adapter is no longer meaningful, so the UI updates only run while isAdded is true.
            if (isAdded()) {
                swRefresh.setRefreshing(false);
                // Removing every element of the list from itself empties it in place, keeping the
                // instance the adapter holds.
                CustomerBirthDateFragment.this.customers.removeAll(CustomerBirthDateFragment.this.customers);
                CustomerBirthDateFragment.this.customers.addAll(customers);
                adapter.notifyDataSetChanged();
                // The count shown comes from request.getTotal() after the call, not from this
                // page's size, so it can exceed the rows loaded so far.
                tvTotalProduct.setText(request.getTotal() + "");
                // Echoes the date that was actually queried into the search field, so a picker
                // choice becomes visible once its results arrive.
                edSearch.setText(date);
            }

        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                swRefresh.setRefreshing(false);
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }
        }
    };
    /**
     * Day currently queried, as yyyy-MM-dd; set in onViewCreated, replaced by the picker, and
     * reused by pull-to-refresh.
     */
    private String date;

    public static CustomerBirthDateFragment newInstance() {
        Bundle args = new Bundle();
        CustomerBirthDateFragment fragment = new CustomerBirthDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_birthdate, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();
        btnFilter.setVisibility(View.INVISIBLE);
        customers = new ArrayList<>();
        adapter = new CustomerAdapter(customers);
        adapter.setOnCustomerChoose(this);
        // Reaching the last row requests the following page and appends it to the current rows
        // without clearing them first.
        adapter.setOnLastPosition(new OnLastPosition() {
            @Override
            public void onLastPosition(int position) {
                request.loadMoreBirthDate(new CustomerRequest.OnCustomerResponse() {
                    @Override
                    public void onSuccess(List<Customer> customers) {
                        if (isAdded()) {
                            CustomerBirthDateFragment.this.customers.addAll(customers);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        });
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        Calendar calendar = Calendar.getInstance();
        // Utils.getDate is given seconds, so the milliseconds are divided by 1000 with integer
        // division, e.g. 5,500 ms becomes 5.
        date = Utils.getDate(calendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        // request must be assigned before the getData call below, which dereferences it; the
        // paging callback only reads it later, when a row is reached.
        request = CustomerRequest.getInstance();
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(date);
            }
        });
        getData(date);
    }

    /**
     * Turns the spinner on first; both branches of onCustomerResponse turn it off again.
     */
    private void getData(String date) {
        swRefresh.setRefreshing(true);
        request.getCustomerBirthDate(date, onCustomerResponse);
    }

    @OnClick({R.id.btnSearch, R.id.btnFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:

                break;
            case R.id.btnFilter:

                break;
        }
    }

    @Override
    public void onCustomer(Customer customer) {
        CustomerDetailDialogFragment.newInstance(customer)
                .show(getChildFragmentManager(), null);
    }

    @OnClick(R.id.btnBirthDate)
    public void onClick() {
        DatePickerDialogFragment.newInstance(false)
                .setOnDateChooseListener(onDateChooseListener).show(getChildFragmentManager(), null);
    }

    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            // Only startDate is used; the chosen day replaces date and reloads at once, and
            // endDate is ignored.
            date = startDate;
            getData(date);
        }
    };
}
