/*
 * Shows a list of employee contacts and opens chats with them. The first page comes from the
 * EmployeeRequest singleton, and further pages are appended whenever the adapter reports that its
 * last position was reached. Selecting an employee fetches that employee's private group chat,
 * shows a progress overlay meanwhile, then opens it in MessageDialogFragment. The floating button
 * opens the same dialog with no group chat. The employees list is shared with the adapter, so
 * every update mutates it in place and then notifies the adapter. Each network callback checks
 * isAdded before touching the fragment.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrevan.R;
import com.elrevan.adapter.ContactAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.dialog.MessageDialogFragment;
import com.elrevan.model.Employee;
import com.elrevan.model.GroupChat;
import com.elrevan.request.EmployeeRequest;
import com.elrevan.request.MessageRequest;

import java.util.ArrayList;
import java.util.List;

public class PagerContact extends BaseFragment implements
        ContactAdapter.OnEmployeeSelectListener {

    @BindView(R.id.tvTotalProduct)
    TextView tvTotalProduct;
    @BindView(R.id.btnFilter)
    ImageView btnFilter;
    @BindView(R.id.rcMessage)
    RecyclerView rcMessage;
    @BindView(R.id.btnAddGroupChat)
    FloatingActionButton btnAddGroupChat;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;

    /**
     * Assigned in onViewCreated after the load-more callback is installed; that callback reads the
     * field only when it fires, by which time it is set.
     */
    private EmployeeRequest request;
    private ContactAdapter adapter;
    /**
     * Same instance handed to ContactAdapter, so it is cleared and filled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<Employee> employees;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    public static PagerContact newInstance() {
        Bundle args = new Bundle();
        PagerContact fragment = new PagerContact();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        // Fills the @BindView fields through PagerContact_ViewBinding; onViewCreated relies on
        // rcMessage being set here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        employees = new ArrayList<>();
        adapter = new ContactAdapter(employees);
        adapter.setOnEmployeeSelectListener(this);
        // Fired by the adapter at its last item; the next page from request.loadMore is appended
        // to the existing rows rather than replacing them.
        adapter.setOnLastPosition(new OnLastPosition() {
            @Override
            public void onLastPosition(int position) {
                request.loadMore(new EmployeeRequest.OnEmployeeResponse() {
                    @Override
                    public void onSuccess(List<Employee> employees) {
                        // The response can arrive after the fragment has left its activity, so the
                        // list is only touched while still added.
                        if (isAdded()) {
                            PagerContact.this.employees.addAll(employees);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        });

        rcMessage.setAdapter(adapter);
        rcMessage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        request = EmployeeRequest.getInstance();
        getData();
    }

    private void getData() {
        // Passes an empty string for each of the three string arguments and reuses
        // onEmployeeResponse, which replaces the whole list.
        request.getEmployees("", "", "", onEmployeeResponse);
    }

    /**
     * A field initializer, so it exists from construction and is ready before getData first runs.
     */
    private EmployeeRequest.OnEmployeeResponse onEmployeeResponse = new EmployeeRequest.OnEmployeeResponse() {
        @Override
        public void onSuccess(List<Employee> employees) {
            if (isAdded()) {
                // removeAll with the list itself empties it in place, keeping the adapter's
                // reference valid before the new page is added.
                PagerContact.this.employees.removeAll(PagerContact.this.employees);
                PagerContact.this.employees.addAll(employees);
                adapter.notifyDataSetChanged();
                // Concatenating with an empty string makes a CharSequence, so setText shows the
                // total itself whatever type getTotal returns.
                tvTotalProduct.setText("" + request.getTotal());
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
    public void onSelected(Employee employee) {
        // The overlay stays visible until one of onGroupChatResponseListener's callbacks hides it.
        progressbar.setVisibility(View.VISIBLE);
        MessageRequest.getPrivateGroup(employee.getUser_id(), onGroupChatResponseListener);
    }

    MessageRequest.OnGroupChatResponseListener onGroupChatResponseListener = new MessageRequest.OnGroupChatResponseListener() {
        @Override
        public void onSuccess(GroupChat groupChat) {
            if (isAdded()) {
                progressbar.setVisibility(View.GONE);
                // Shown as a child of this fragment with a null tag.
                MessageDialogFragment.newInstance(groupChat).show(getChildFragmentManager(), null);
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                progressbar.setVisibility(View.GONE);
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every @BindView field set in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.btnAddGroupChat)
    public void onViewClicked() {
        // Opens the message dialog with a null group chat, unlike onSelected, which passes a
        // fetched one.
        MessageDialogFragment.newInstance(null).show(getChildFragmentManager(), null);
    }
}
