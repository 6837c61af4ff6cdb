/*
 * Shows an untitled, bottom-styled dialog that lists employees fetched through EmployeeRequest and
 * lets the user tick several of them. Apply hands the ticked employees to an OnEmployeeListChoose
 * listener. initData() rebuilds the list, the selection and the adapter, then getData() searches
 * with the current text. The shared onEmployeeResponse replaces the rows and the total when that
 * search succeeds. Reaching the end of the list calls request.loadMore, whose results are
 * appended. Pull-to-refresh and the search button both restart through initData(), which drops any
 * earlier selection. Every callback checks isAdded(), so a response arriving after the fragment is
 * removed changes nothing.
 */
package com.elrevan.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.elrevan.adapter.ContactChooseAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.model.Employee;
import com.elrevan.request.EmployeeRequest;

import java.util.ArrayList;
import java.util.List;

public class EmployeeFragmentDialogFragment extends BaseDialogFragment implements ContactChooseAdapter.OnEmployeeSelectListener {

    /**
     * Receives the employees ticked at the moment Apply is pressed. It is called only when at
     * least one employee is ticked.
     */
    public interface OnEmployeeListChoose {
        void onChooses(List<Employee> employees);
    }

    private OnEmployeeListChoose onEmployeeListChoose;

    /**
     * Returns this so it can be chained after newInstance(). With no listener set, Apply does
     * nothing and the dialog stays open.
     */
    public EmployeeFragmentDialogFragment setOnEmployeeListChoose(OnEmployeeListChoose onEmployeeListChoose) {
        this.onEmployeeListChoose = onEmployeeListChoose;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built. STYLE_NO_TITLE
        // removes the title bar.
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeFromBottom);
    }

    /**
     * The Bundle is empty, so no arguments are passed in.
     */
    public static EmployeeFragmentDialogFragment newInstance() {
        Bundle args = new Bundle();
        EmployeeFragmentDialogFragment fragment = new EmployeeFragmentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.edSearch)
    EditText edSearch;

    @BindView(R.id.btnSearch)
    ImageView btnSearch;

    @BindView(R.id.btnFilter)
    ImageView btnFilter;

    @BindView(R.id.btnCancel)
    TextView btnCancel;

    @BindView(R.id.tvTotalProduct)
    TextView tvTotalProduct;

    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;

    @BindView(R.id.btnApply)
    TextView btnApply;

    @BindView(R.id.rcData)
    RecyclerView rcData;

    private ContactChooseAdapter adapter;
    /**
     * The same list object the adapter was built with. Responses change it in place and then
     * notify the adapter. initData() swaps in a new list and a new adapter together.
     */
    private List<Employee> employees;
    private EmployeeRequest request;
    /**
     * Ticked employees in the order they were tapped. The list is emptied on each reload and after
     * any search response.
     */
    private List<Employee> choosed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_chooser, container, false);
        // Fills the @BindView fields and the @OnClick handler before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // The first load. A pull on swRefresh repeats the same full reset.
        initData();
    }

    private void initData() {
        // A new list and a new adapter are made on every call, so a reload never mixes old rows
        // with new ones.
        choosed = new ArrayList<>();
        employees = new ArrayList<>();
        adapter = new ContactChooseAdapter(employees);
        adapter.setOnEmployeeSelectListener(this);
        // Load the next page once the list has been scrolled to its end
        adapter.setOnLastPosition(new OnLastPosition() {
            @Override
            public void onLastPosition(int position) {
                // Each page is appended without touching choosed. Results are ignored once the
                // fragment is no longer added.
                request.loadMore(new EmployeeRequest.OnEmployeeResponse() {
                    @Override
                    public void onSuccess(List<Employee> results) {
                        if (isAdded()) {
                            employees.addAll(results);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String mess) {

                    }
                });
            }
        });
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Must be assigned before getData(). The load-more callback reads this field only when it
        // fires. It is kept across searches, so that a new search cancels the page still coming.
        if (request == null) {
            request = EmployeeRequest.getInstance();
        }
        getData();
    }

    private void getData() {
        // The spinner stays on until onEmployeeResponse turns it off, which happens on both
        // success and failure if the fragment is still added.
        swRefresh.setRefreshing(true);
        // The trimmed search text is passed after two empty strings. An empty box sends an empty
        // search.
        request.getEmployees("", "", edSearch.getText().toString().trim(), onEmployeeResponse);
    }

    private EmployeeRequest.OnEmployeeResponse onEmployeeResponse = new EmployeeRequest.OnEmployeeResponse() {
        @Override
        public void onSuccess(List<Employee> results) {
            if (isAdded()) {
                // Calling removeAll with the list itself empties it in place, keeping the object
                // the adapter holds.
                employees.removeAll(employees);
                employees.addAll(results);
                choosed.removeAll(choosed);
                adapter.notifyDataSetChanged();
                // The count shown comes from request.getTotal(), not from employees.size().
                tvTotalProduct.setText("" + request.getTotal());
                swRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onFail(String mess) {
            if (isAdded()) {
                ToastLocal(mess, Toast.LENGTH_SHORT);
                swRefresh.setRefreshing(false);
                // On failure the old rows stay visible, but the selection is emptied.
                choosed.removeAll(choosed);
            }
        }
    };

    @OnClick({R.id.btnCancel, R.id.btnApply, R.id.btnSearch, R.id.btnFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                getDialog().dismiss();
                break;
            case R.id.btnApply:
                // Pressing Apply with nothing ticked, or with no listener set, leaves the dialog
                // open and does nothing.
                if (onEmployeeListChoose != null && choosed.size() != 0) {
                    onEmployeeListChoose.onChooses(choosed);
                    getDialog().dismiss();
                }
                break;
            case R.id.btnSearch:
                // A blank search box is ignored, so clearing it and pressing search does not
                // reload; pull-to-refresh still does.
                if (!edSearch.getText().toString().trim().equals(""))
                    initData();
                break;
            case R.id.btnFilter:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onSelected(Employee employee) {
        // The flag lives on the Employee object, and choosed mirrors it. For example, tapping A,
        // then B, then A again leaves choosed holding only B.
        employee.setChoosed(!employee.isChoosed());
        if (employee.isChoosed())
            choosed.add(employee);
        else choosed.remove(employee);
        adapter.notifyDataSetChanged();
    }
}
