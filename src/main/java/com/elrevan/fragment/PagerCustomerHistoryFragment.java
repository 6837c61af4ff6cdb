/*
 * Shows one customer's order history over a date range, starting with the 30 days up to today.
 * Pressing the time filter opens a date picker, and the chosen range replaces both dates and
 * reloads. Each load rebuilds the list and adapter, then asks the OrderRequest singleton for the
 * customer's history. Results are appended to the current list. Choosing an order opens its detail
 * dialog by order id.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.R;
import com.elrevan.adapter.OrderAdapter;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.dialog.OrderDetailDialogFragment;
import com.elrevan.model.Customer;
import com.elrevan.model.Order;
import com.elrevan.request.OrderRequest;
import com.elrevan.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PagerCustomerHistoryFragment extends BaseFragment implements OrderAdapter.OnOrderChoose {

    public static final String CUSTOMER = "customer";
    @BindView(R.id.btnTimeFilter)
    TextView btnTimeFilter;
    @BindView(R.id.rcData)
    RecyclerView rcData;

    private Customer customer;
    private OrderRequest request;
    private List<Order> orders;
    private OrderAdapter orderAdapter;
    /**
     * Both are "yyyy-MM-dd" strings, used unchanged for the label and the request.
     */
    private String startDate, endDate;

    public static PagerCustomerHistoryFragment newInstance(Customer customer) {
        Bundle args = new Bundle();
        args.putParcelable(CUSTOMER, customer);
        PagerCustomerHistoryFragment fragment = new PagerCustomerHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_customer_history, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        customer = getArguments().getParcelable(CUSTOMER);

        Calendar calendar = Calendar.getInstance();
        // Milliseconds are divided by 1000, so getDate receives whole seconds.
        endDate = Utils.getDate(calendar.getTimeInMillis() / 1000, "yyyy-MM-dd");

        // Calendar is lenient by default, so a day of year below 1 rolls back into the previous
        // year: on January 10 (day 10), day -20 becomes December 11 of the year before.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 30);
        startDate = Utils.getDate(calendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
        request = OrderRequest.getInstance();
        initData();
    }

    /**
     * The label is updated first, then a new list and adapter replace the old ones so only the new
     * range's orders appear.
     */
    private void initData() {

        btnTimeFilter.setText(startDate + " -> " + endDate);

        orders = new ArrayList<>();
        orderAdapter = new OrderAdapter(orders);
        orderAdapter.setOnOrderChoose(this);
        rcData.setAdapter(orderAdapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The customer is identified by getCode here, not getId.
        request.getCustomerHistory(customer.getCode(), startDate, endDate, onOrderRequestListener);
    }

    @OnClick(R.id.btnTimeFilter)
    public void onClick() {
        // setOnDateChooseListener returns the dialog, which lets show be chained directly.
        DatePickerDialogFragment.newInstance().setOnDateChooseListener(onDateChooseListener).show(getChildFragmentManager(), null);
    }

    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            // Both ends are replaced before initData, so the reload uses the new range.
            PagerCustomerHistoryFragment.this.startDate = startDate;
            PagerCustomerHistoryFragment.this.endDate = endDate;
            initData();
        }
    };

    private OrderRequest.OnOrderRequestListener onOrderRequestListener = new OrderRequest.OnOrderRequestListener() {
        @Override
        public void onSuccess(List<Order> orders) {
            if (isAdded()) {
                // Appends into the list that the most recent initData created.
                PagerCustomerHistoryFragment.this.orders.addAll(orders);
                orderAdapter.notifyDataSetChanged();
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
    public void OnOrderChoose(Order order) {
        if (isAdded()) {
            // Only the order id is passed; the dialog receives no other order data.
            OrderDetailDialogFragment.newInstance(order.getId()).show(getChildFragmentManager(), null);
        }
    }
}
