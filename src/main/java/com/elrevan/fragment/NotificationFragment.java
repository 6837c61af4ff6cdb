/*
 * Lists notifications with swipe-to-refresh and shows an add button only below a set access level.
 * A request goes out when the view is created and on each refresh. On success the list is rebuilt
 * from every Notification row stored in the Realm, with a new adapter each time. Tapping a
 * notification marks it read inside a Realm transaction and passes it to the listener the host
 * supplied. The add button opens NotificationActivity.
 */
package com.elrevan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.activity.NotificationActivity;
import com.elrevan.adapter.NotificationAdapter;
import com.elrevan.model.Account;
import com.elrevan.model.Notification;
import com.elrevan.request.NotificationRequest;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment {
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.btnAddNew)
    FloatingActionButton btnAddNew;

    private NotificationAdapter adapter;
    private List<Notification> notifications;

    public static NotificationFragment newInstance() {

        Bundle args = new Bundle();

        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The host sets this through the setter. OnChoose checks it for null, so a tap has no effect,
     * and does not even mark the item read, until a listener is set.
     */
    private NotificationAdapter.OnNotificationResponse onNotificationResponseTrans;

    public void setOnNotificationResponseTrans(NotificationAdapter.OnNotificationResponse onNotificationResponseTrans) {
        this.onNotificationResponseTrans = onNotificationResponseTrans;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_notification, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This first adapter wraps an empty list so the RecyclerView has an adapter before the
        // reply arrives. onSuccess replaces it.
        notifications = new ArrayList<>();
        adapter = new NotificationAdapter(notifications);
        adapter.setOnNotificationResponse(onNotificationResponse);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swRefresh.setRefreshing(true);
        NotificationRequest.getNotification(onNotificationResult);
        // The add button is hidden when the access level is at or above USER_VALUE and shown below
        // it. A level equal to USER_VALUE gives GONE.
        btnAddNew.setVisibility(Application.getInstance().getCurrentAccount().getAccessLevel() >= Account.USER_VALUE ? View.GONE : View.VISIBLE);
        // The swipe gesture has already turned the spinner on, so the listener only resends the
        // request. Both callbacks turn the spinner off.
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NotificationRequest.getNotification(onNotificationResult);
            }
        });
    }

    private NotificationRequest.OnNotificationResult onNotificationResult = new NotificationRequest.OnNotificationResult() {
        @Override
        public void onSuccess(List<Notification> notifications) {
            if(!isAdded()) return;
            // The list comes from a query over all Notification rows in the Realm rather than from
            // the callback's argument.
            final RealmResults<Notification> results = Application.getInstance().getRealm()
                    .where(Notification.class)
                    .findAll();
            // Each success installs a fresh adapter and layout manager. The adapter field then
            // always points at the adapter on screen, which OnChoose notifies after a change.
            adapter = new NotificationAdapter(results);
            adapter.setOnNotificationResponse(onNotificationResponse);
            rcData.setAdapter(adapter);
            rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            swRefresh.setRefreshing(false);
        }

        @Override
        public void onFail(String msg) {
            if(!isAdded()) return;
            ToastLocal(msg, Toast.LENGTH_SHORT);
            swRefresh.setRefreshing(false);
        }
    };

    private NotificationAdapter.OnNotificationResponse onNotificationResponse = new NotificationAdapter.OnNotificationResponse() {
        @Override
        public void OnChoose(Notification notification) {
            if(onNotificationResponseTrans != null) {
                // Realm writes have to fall between beginTransaction and commitTransaction.
                // setRead changes the stored row, so the flag persists, and notifyDataSetChanged
                // redraws it.
                Application.getInstance().getRealm().beginTransaction();
                notification.setRead(true);
                Application.getInstance().getRealm().commitTransaction();
                adapter.notifyDataSetChanged();
                onNotificationResponseTrans.OnChoose(notification);
            }
        }
    };

    @OnClick(R.id.btnAddNew)
    public void onClick() {
        Intent intent = new Intent(getActivity(), NotificationActivity.class);
        startActivity(intent);
    }
}
