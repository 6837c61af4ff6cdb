/*
 * Shows a searchable, paged order list filtered by keywords and a date range, with a total label.
 * getData sends the current filters through one shared OrderRequest. Its listener replaces the
 * list contents and shows the total the request reports. Keywords change from the search button
 * or, once typing has paused for Constant.SEARCH_INTERVAL, from a delayed runnable. The date range
 * is changed through an action sheet that either clears it or opens a date picker. Reaching the
 * last row asks the same request for the next page, which is appended to the list.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.elrevan.R;
import com.elrevan.adapter.OrderAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.dialog.OrderDetailDialogFragment;
import com.elrevan.model.Order;
import com.elrevan.request.OrderRequest;
import com.elrevan.utils.AppLog;
import com.elrevan.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnOrderChoose lets the adapter report taps straight to this fragment.
 */
public class OrderFragment extends BaseFragment implements OrderAdapter.OnOrderChoose {

    @BindView(R.id.btnTimeFilter)
    TextView btnTimeFilter;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.rcData)
    RecyclerView rcData;

    private OrderAdapter orderAdapter;
    private Handler handler;
    private List<Order> orders;
    /**
     * These filters go with every list request. onViewCreated sets all three to empty strings, and
     * later the search box and the date picker replace them.
     */
    private String startDate, endDate, keywords;
    private OrderRequest request;
    @BindView(R.id.tvTotalProduct)
    TextView tvTotalProduct;

    public static OrderFragment newInstance() {

        Bundle args = new Bundle();

        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orders = new ArrayList<>();
        orderAdapter = new OrderAdapter(orders);
        orderAdapter.setOnOrderChoose(this);
        // The adapter calls this when its last position is bound. loadMore's results are appended
        // to the current list rather than replacing it, which is how later pages build up under
        // the first.
        orderAdapter.setOnLastPosition(new OnLastPosition() {
            @Override
            public void onLastPosition(int position) {
                if (!isAdded()) return;
                request.loadMore(new OrderRequest.OnOrderRequestListener() {
                    @Override
                    public void onSuccess(List<Order> orders) {
                        // Here the callback parameter shadows the field, so the field is
                        // qualified.
                        OrderFragment.this.orders.addAll(orders);
                        orderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        });
        handler = new Handler();
        startDate = endDate = keywords = "";
        rcData.setAdapter(orderAdapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        // The same request object serves the first load, later pages and the total shown after
        // each first-page load.
        request = OrderRequest.getInstance();
        getData();
        edSearch.addTextChangedListener(onTextChangeListener);
    }

    private void getData() {
        // Each call sends all three current filters together. Changing one filter keeps the other
        // two, and the listener replaces the list.
        request.getOrderList(keywords, startDate, endDate, onOrderRequestListener);
    }

    private TextWatcher onTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            AppLog.d("hix");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // search only after typing pauses briefly
            handler.removeCallbacks(doSearchRunnable);
            handler.postDelayed(doSearchRunnable, Constant.SEARCH_INTERVAL);
        }

        @Override
        public void afterTextChanged(Editable s) {
            AppLog.d("hix");
        }
    };

    /**
     * Posted by the text watcher on the main-thread handler. While the user types "ab" quickly,
     * the post from "a" is removed and only one search runs, one interval after "b".
     */
    private Runnable doSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // A delayed post can fire after the fragment is detached, so the search is skipped
            // then.
            if(!isAdded()) return;
            doSearch();
        }
    };

    private OrderRequest.OnOrderRequestListener onOrderRequestListener = new OrderRequest.OnOrderRequestListener() {

        @Override
        public void onSuccess(List<Order> orders) {
            if(!isAdded()) return;
            // Here the callback parameter shadows the field, so the field is qualified. Clearing
            // and refilling in place keeps the list the adapter holds.
            OrderFragment.this.orders.removeAll(OrderFragment.this.orders);
            OrderFragment.this.orders.addAll(orders);
            orderAdapter.notifyDataSetChanged();
            // The label shows the request's total, not the size of the list just received; the
            // empty-string concatenation turns it into text.
            tvTotalProduct.setText("" + request.getTotal());
        }

        @Override
        public void onFail(String msg) {
            if(!isAdded()) return;
            ToastLocal(msg, Toast.LENGTH_SHORT);
        }
    };

    @OnClick({R.id.btnTimeFilter, R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTimeFilter:
                // The action sheet uses the child fragment manager, so it belongs to this
                // fragment. Its two other buttons come back to listener as indexes 0 and 1.
                ActionSheet.createBuilder(getContext(), getChildFragmentManager())
                        .setCancelButtonTitle(getString(R.string.btn_cancel))
                        .setOtherButtonTitles("Toàn thời gian", "Tùy chọn")
                        .setCancelableOnTouchOutside(true)
                        .setListener(listener)
                        .show();
                break;
            case R.id.btnSearch:
                doSearch();
                break;
        }
    }

    private void doSearch() {
        // Surrounding spaces are trimmed, so "  abc " is sent as "abc".
        keywords = edSearch.getText().toString().trim();
        getData();
    }

    private ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            // Index 0, the first title, resets both dates to empty and reloads. Index 1 opens the
            // date picker.
            switch (index) {
                case 0:
                    startDate = endDate = "";
                    getData();
                    break;
                case 1:
                    // The picker opens 100 ms later from a runnable, which checks isAdded again
                    // before showing it.
                    handler.postDelayed(datePicker, 100);
                    break;
            }
        }
    };

    private Runnable datePicker = new Runnable() {
        @Override
        public void run() {
            if(!isAdded()) return;
            DatePickerDialogFragment.newInstance()
                    .setOnDateChooseListener(onDateChooseListener)
                    .show(getChildFragmentManager(), null);
        }
    };

    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            // Both dates are replaced together and the list reloads, keeping the current keywords.
            OrderFragment.this.startDate = startDate;
            OrderFragment.this.endDate = endDate;
            getData();
        }
    };

    @Override
    public void OnOrderChoose(Order order) {
        // The detail dialog receives only the order id and is shown on the child fragment manager.
        OrderDetailDialogFragment.newInstance(order.getId())
                .show(getChildFragmentManager(), null);
    }
}
