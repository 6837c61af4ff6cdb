/*
 * Shows a searchable customer list with filters chosen from an action sheet, paging and
 * pull-to-refresh. Most loads go through getData, which sends the current gender, startDate and
 * endDate fields; typing in edSearch or pressing btnSearch runs doSearch, and a customer group
 * choice queries by type id, both without those fields. Every full load lands in
 * onCustomerResponse, which replaces the list and total, and reaching the last row appends a page
 * via loadMore. The action sheet clears all three filter fields before applying one option, so
 * filters never combine.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.elrevan.adapter.CustomerAdapter;
import com.elrevan.adapter.CustomerGroupAdapter;
import com.elrevan.adapter.StringAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.dialog.CustomerAddDialogFragment;
import com.elrevan.dialog.CustomerDetailDialogFragment;
import com.elrevan.dialog.CustomerGroupPopupFragment;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.dialog.StringPopupFragment;
import com.elrevan.model.Customer;
import com.elrevan.model.CustomerType;
import com.elrevan.request.CustomerRequest;
import com.elrevan.utils.AppLog;
import com.elrevan.utils.Constant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomerFragment extends BaseFragment implements CustomerAdapter.OnCustomerChoose, CustomerAddDialogFragment.OnCustomerUpdated {
    /**
     * An EditText here, unlike the birthday screen, because its text drives live searching.
     */
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.tvTotalProduct)
    TextView tvTotalProduct;
    @BindView(R.id.btnFilter)
    ImageView btnFilter;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    private CustomerAdapter adapter;
    private List<Customer> customers;
    private Handler handler;
    /**
     * Filter fields sent by getData; an empty string is passed for any filter not in use. All
     * three are reset together before a new filter is applied.
     */
    private String endDate;
    private String startDate;
    /**
     * Set from the gender popup: the first entry of genders maps to "1", the second to "0", the
     * third to "".
     */
    private String gender;
    private CustomerRequest request;
    /**
     * Labels for the gender popup; their order must match the position switch in
     * onStringChooserListener.
     */
    private ArrayList<String> genders;
    private TextWatcher onTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            AppLog.d("hix");
        }

        // Debounces typing: each change cancels the pending search and schedules a new one, so a
        // search runs only once Constant.SEARCH_INTERVAL passes with no further edits.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            handler.removeCallbacks(doSearchRunnable);
            handler.postDelayed(doSearchRunnable, Constant.SEARCH_INTERVAL);
        }

        @Override
        public void afterTextChanged(Editable s) {
            AppLog.d("hix");
        }
    };
    private Runnable doSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // The delayed search can fire after the fragment is detached; isAdded skips it then.
            if (isAdded()) {
                doSearch();
            }

        }
    };
    private CustomerRequest.OnCustomerResponse onCustomerResponse = new CustomerRequest.OnCustomerResponse() {
        @Override
        public void onSuccess(List<Customer> customers) {
            if (isAdded()) {
                swRefresh.setRefreshing(false);
                // Removing every element of the list from itself empties it in place, keeping the
                // instance the adapter holds.
                CustomerFragment.this.customers.removeAll(CustomerFragment.this.customers);
                CustomerFragment.this.customers.addAll(customers);
                adapter.notifyDataSetChanged();
                // The total shown is request.getTotal(), read after the call, not the number of
                // rows in this page.
                tvTotalProduct.setText(request.getTotal() + "");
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
    private ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            // Clearing all filters first means each choice starts from an unfiltered state; e.g.
            // picking this month after a gender leaves gender empty.
            gender = startDate = endDate = "";
            // Indexes follow the order of setOtherButtonTitles in onClick: 0 group, 1 gender, 2
            // this month, 3 last month, 4 custom range, 5 all, 6 create.
            switch (index) {
                case 0:
                    CustomerGroupPopupFragment.newInstance()
                            .setOnCustomerGroupChooserListener(onCustomerGroupChooserListener)
                            .show(getChildFragmentManager(), null);
                    break;
                case 1:
                    StringPopupFragment.newInstance("Chọn giới tính", genders)
                            .setOnStringChooserListener(onStringChooserListener).show(getChildFragmentManager(), null);
                    break;
                case 2:
                    getThatMonth();
                    break;
                case 3:
                    getLastMonth();
                    break;
                case 4:
                    // The date picker and the create dialog are shown through the handler 100 ms
                    // after the click instead of from inside this callback.
                    handler.postDelayed(timePicker, 100);
                    break;
                case 5:
                    // The filters were just cleared, so this loads the list without filters.
                    getData();
                    break;
                case 6:
                    handler.postDelayed(createNewCustomer, 100);
                    break;
            }
        }
    };
    private CustomerGroupAdapter.OnCustomerGroupChooserListener onCustomerGroupChooserListener = new CustomerGroupAdapter.OnCustomerGroupChooserListener() {
        @Override
        public void onCustomerGroupChoose(CustomerType customerType) {
            swRefresh.setRefreshing(true);
            // Queries by customer type id alone; because the fields were cleared beforehand, a
            // later pull-to-refresh reloads without this type filter.
            request.getCustomer("", "", customerType.getId(), "","", onCustomerResponse);
        }
    };
    private Runnable createNewCustomer = new Runnable() {
        @Override
        public void run() {
            CustomerAddDialogFragment.newInstance()
                    .setOnCustomerUpdated(CustomerFragment.this).show(getChildFragmentManager(),null);
        }
    };

    private StringAdapter.OnStringChooserListener onStringChooserListener = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String content, int position) {
            // Positions follow the order in which genders is filled in onViewCreated, so
            // reordering that list changes which code is sent.
            switch (position) {
                case 0:
                    gender = "1";
                    break;
                case 1:
                    gender = "0";
                    break;
                case 2:
                    gender = "";
                    break;
            }
            getData();
        }
    };
    private Runnable timePicker = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                DatePickerDialogFragment.newInstance()
                        .setOnDateChooseListener(onDateChooseListener).show(getChildFragmentManager(), null);
            }
        }
    };
    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            // The picker's range replaces both dates and gender is cleared, matching the reset the
            // action sheet does before each option.
            CustomerFragment.this.startDate = startDate;
            CustomerFragment.this.endDate = endDate;
            gender = "";
            getData();
        }
    };

    public static CustomerFragment newInstance() {
        Bundle args = new Bundle();
        CustomerFragment fragment = new CustomerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Filters start empty so the first getData loads the unfiltered list.
        gender = startDate = endDate = "";
        genders = new ArrayList<>();
        handler = new Handler();
        customers = new ArrayList<>();
        adapter = new CustomerAdapter(customers);
        adapter.setOnCustomerChoose(this);
        // Reaching the last row requests the following page via loadMore and appends it without
        // clearing existing rows.
        adapter.setOnLastPosition(new OnLastPosition() {
            @Override
            public void onLastPosition(int position) {
                request.loadMore(new CustomerRequest.OnCustomerResponse() {
                    @Override
                    public void onSuccess(List<Customer> customers) {
                        if (isAdded()) {
                            CustomerFragment.this.customers.addAll(customers);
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
        edSearch.addTextChangedListener(onTextChangeListener);
        // request must be assigned before the getData call at the end; the paging and refresh
        // callbacks only read it later.
        request = CustomerRequest.getInstance();
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        genders.add("Nam");
        genders.add("Nữ");
        genders.add("Tất cả");
        getData();
    }

    private void getData() {
        // The spinner is turned on here and turned off by either branch of onCustomerResponse.
        swRefresh.setRefreshing(true);
        request.getCustomer(gender, "", "", startDate, endDate, onCustomerResponse);
    }

    private void doSearch() {
        swRefresh.setRefreshing(true);
        // Search sends only the trimmed text and leaves gender, type and dates empty, so it
        // ignores whatever filter was active.
        request.getCustomer("", edSearch.getText().toString().trim(), "", "","", onCustomerResponse);
    }

    @OnClick({R.id.btnSearch, R.id.btnFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                doSearch();
                break;
            case R.id.btnFilter:
                ActionSheet.createBuilder(getContext(), getChildFragmentManager())
                        .setCancelButtonTitle(getString(R.string.btn_cancel))
                        .setOtherButtonTitles("Loại khách", "Giới tính", "Tháng này", "Tháng trước", "Tùy chọn", "Tất cả", "Tạo mới")
                        .setCancelableOnTouchOutside(true).setListener(listener)
                        .show();
                break;
        }
    }

    /**
     * Calendar.add rolls the year back when needed, so in January the range covers December of the
     * previous year, running from getActualMinimum (1) to getActualMaximum (31) of that month.
     */
    private void getLastMonth() {
        Calendar calendar = Calendar.getInstance();
        // Adding -1 month clamps the day if it is too large, e.g. the 31st moves to the last day
        // of a shorter previous month, and the year and month are read afterwards.
        calendar.add(Calendar.MONTH, -1);
        // Calendar.MONTH is zero-based, so one is added before formatting; e.g. MONTH 1 is written
        // as month 2.
        startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1)
                + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1)
                + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        getData();
    }

    private void getThatMonth() {
        Calendar calendar = Calendar.getInstance();
        // Same range logic as getLastMonth without the shift, covering the first to the last day
        // of the current month.
        startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1)
                + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1)
                + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        getData();
    }

    @Override
    public void onCustomer(Customer customer) {
        CustomerDetailDialogFragment.newInstance(customer)
                .show(getChildFragmentManager(), null);
    }

    @Override
    public void onUpdated(Customer customer) {
        gender = startDate = endDate = "";
        getData();
    }
}
