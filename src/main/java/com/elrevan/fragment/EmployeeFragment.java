/*
 * Shows a pull-to-refresh, searchable list of employees and opens a detail dialog for the one
 * tapped. After the views are bound, onViewCreated creates the handler, calls initData and then
 * attaches the search text listener. initData builds a fresh list and adapter and asks the request
 * for the first page that matches the trimmed search text. onEmployeeResponse replaces the list
 * contents and shows the total. Reaching the last row appends the next page. Typing restarts a
 * delayed search, while the search button runs one at once.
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

import com.elrevan.R;
import com.elrevan.adapter.ContactAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.dialog.EmployeeDetailDialogFragment;
import com.elrevan.model.Employee;
import com.elrevan.request.EmployeeRequest;
import com.elrevan.utils.AppLog;
import com.elrevan.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class EmployeeFragment extends BaseFragment implements ContactAdapter.OnEmployeeSelectListener{

    /**
     * The arguments bundle is left empty, and nothing in this fragment reads it.
     */
    public static EmployeeFragment newInstance() {

        Bundle args = new Bundle();

        EmployeeFragment fragment = new EmployeeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.btnFilter)
    ImageView btnFilter;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.tvTotalProduct)
    TextView tvTotalProduct;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;

    /**
     * The adapter holds this same list instance, and it is replaced on every initData call, so
     * responses always write into the current one.
     */
    private List<Employee> employees;
    private ContactAdapter adapter;
    private EmployeeRequest request;
    /**
     * Created in onViewCreated before the text listener is attached, so onTextChanged always finds
     * it set.
     */
    private Handler handler;

    private TextWatcher onTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            AppLog.d("hix");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke cancels the pending search and reposts it, so only the last change
            // within Constant.SEARCH_INTERVAL runs a search; three quick keys give one search, one
            // interval after the third.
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
            // The delayed run can fire after the fragment has been removed, so it does nothing
            // then.
            if (isAdded()) {
                doSearch();
            }
        }
    };

    private EmployeeRequest.OnEmployeeResponse onEmployeeResponse = new EmployeeRequest.OnEmployeeResponse() {
        @Override
        public void onSuccess(List<Employee> _employees) {
            // Responses can arrive after the fragment is gone, when its views can no longer be
            // updated.
            if (isAdded()) {
                // Contents are swapped in place because the adapter reads this exact list object.
                employees.removeAll(employees);
                employees.addAll(_employees);
                adapter.notifyDataSetChanged();
                // Shows the total reported by the request rather than the size of the loaded list.
                tvTotalProduct.setText(request.getTotal() + "");
                swRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
                swRefresh.setRefreshing(false);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pulling to refresh rebuilds the list and adapter and fetches again with the current
        // search text.
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        handler = new Handler();
        initData();
        edSearch.addTextChangedListener(onTextChangeListener);

    }

    /**
     * Used for the first load, for refresh and for search; each call drops the previous list and
     * adapter before fetching.
     */
    private void initData() {
        employees = new ArrayList<>();
        adapter = new ContactAdapter(employees);
        adapter.setOnEmployeeSelectListener(this);
        adapter.setOnLastPosition(new OnLastPosition() {
            @Override
            public void onLastPosition(int position) {
                // The next page is appended without clearing, so the rows already loaded stay in
                // place.
                request.loadMore(new EmployeeRequest.OnEmployeeResponse() {
                    @Override
                    public void onSuccess(List<Employee> _employees) {
                        if (isAdded()) {
                            employees.addAll(_employees);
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

        // This must be assigned before getData, which calls it. It is kept across searches, so that a
        // new search cancels the page still coming for the old one.
        if (request == null) {
            request = EmployeeRequest.getInstance();
        }
        getData();


    }

    private void getData() {
        // Either callback of onEmployeeResponse turns the spinner off again.
        swRefresh.setRefreshing(true);
        // The search text is trimmed first, so "  ann " is sent as "ann".
        request.getEmployees("", "", edSearch.getText().toString().trim(), onEmployeeResponse);
    }

    private void doSearch() {
        initData();
    }

    @OnClick({R.id.btnSearch, R.id.btnFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                doSearch();
                break;
            case R.id.btnFilter:

                break;
        }
    }

    @Override
    public void onSelected(Employee employee) {
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        EmployeeDetailDialogFragment.newInstance(employee).show(getChildFragmentManager(), null);
    }
}
