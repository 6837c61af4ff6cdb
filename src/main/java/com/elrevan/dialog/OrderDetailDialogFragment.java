/*
 * Displays one order fetched by id. newInstance stores the id; onViewCreated finds the views, sets
 * up an empty product list and asks OrderRequest for the order. The reply either fills every field
 * through showOrder or reports the failure code. The product list and its adapter share one List,
 * which showOrder refills in place, and show puts the dialog on the back stack so Back closes it.
 */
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
import android.widget.TextView;
import android.widget.Toast;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.OrderDetailAdapter;
import com.elrevan.model.OrderProductDetail;
import com.elrevan.request.OrderRequest;
import com.elrevan.request.request.model.OrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen detail of one order, loaded by id: code, date, store, employee, customer, the
 * product lines and the totals.
 */
public class OrderDetailDialogFragment extends BaseDialogFragment {
    /**
     * Arguments key for the order id passed to OrderRequest.
     */
    private static final String ORDER_ID = "order_id";

    private View progressbar;
    private TextView tvOrderCode, tvDate, tvStore, tvEmployee, tvCustomer, tvPhone, tvAddress,
            tvSubTotal, tvDiscount, tvTotal, tvNote;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and never
     * replaced.
     */
    private List<OrderProductDetail> details;
    private OrderDetailAdapter adapter;

    public static OrderDetailDialogFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString(ORDER_ID, orderId);
        OrderDetailDialogFragment fragment = new OrderDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies DialogTheme; setStyle has effect only before the
        // dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_order_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressbar = view.findViewById(R.id.progressbar);
        tvOrderCode = view.findViewById(R.id.tvOrderCode);
        tvDate = view.findViewById(R.id.tvDate);
        tvStore = view.findViewById(R.id.tvStore);
        tvEmployee = view.findViewById(R.id.tvEmployee);
        tvCustomer = view.findViewById(R.id.tvCustomer);
        tvPhone = view.findViewById(R.id.tvPhone);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvSubTotal = view.findViewById(R.id.tvSubTotal);
        tvDiscount = view.findViewById(R.id.tvDiscount);
        tvTotal = view.findViewById(R.id.tvTotal);
        tvNote = view.findViewById(R.id.tvNote);
        view.findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        details = new ArrayList<>();
        adapter = new OrderDetailAdapter(details);
        RecyclerView rcData = view.findViewById(R.id.rcData);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so the product rows do not take nested scroll events themselves.
        rcData.setNestedScrollingEnabled(false);
        rcData.setAdapter(adapter);
        // The spinner shows until either callback hides it.
        progressbar.setVisibility(View.VISIBLE);
        // getArguments() is only set when the fragment came from newInstance; the callbacks may
        // arrive after the dialog is gone.
        OrderRequest.getInstance().getOrderDetail(getArguments().getString(ORDER_ID), new OrderRequest.OnOrderResponse() {
            @Override
            public void onSuccess(OrderResponse order) {
                // isAdded() skips the reply once the fragment has been removed, when its views no
                // longer belong to a shown dialog.
                if (isAdded()) {
                    progressbar.setVisibility(View.GONE);
                    showOrder(order);
                }
            }

            @Override
            public void onFail(String code) {
                if (isAdded()) {
                    progressbar.setVisibility(View.GONE);
                    // The failure code itself is what reaches ToastLocal, with the short duration.
                    ToastLocal(code, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void showOrder(OrderResponse order) {
        Application application = Application.getInstance();
        // Every text value goes through StringToString before display; the date is then passed to
        // Application.formatDateTime and the three amounts to formatCurrency.
        tvOrderCode.setText(StringToString(order.getOrder_code()));
        tvDate.setText(application.formatDateTime(StringToString(order.getDate_created())));
        tvStore.setText(StringToString(order.getStore_name()));
        tvEmployee.setText(StringToString(order.getEmployee_name()));
        tvCustomer.setText(StringToString(order.getBilling_name()));
        tvPhone.setText(StringToString(order.getBilling_phone()));
        tvAddress.setText(StringToString(order.getBilling_address()));
        tvSubTotal.setText(application.formatCurrency(order.getSub_total()));
        tvDiscount.setText(application.formatCurrency(order.getDiscount()));
        tvTotal.setText(application.formatCurrency(order.getTotal()));
        tvNote.setText(StringToString(order.getNote()));
        // Clearing first keeps a second reply from doubling the rows; getItems() must not return
        // null for addAll.
        details.clear();
        details.addAll(order.getItems());
        // The adapter holds this same list, so a full refresh is enough to show the new rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Added to the back stack so Back pops it. The isAdded() guard prevents a double add.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }
}
