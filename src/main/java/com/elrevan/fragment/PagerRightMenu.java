/*
 * Hosts a tabbed pager with a message page and a contact page, built once the view exists. The tab
 * strip is bound to the pager so each tab follows a page of RightMenuPagerAdapter. OnChoose passes
 * a chosen notification on to whatever listener was given to setOnNotificationResponse.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.R;
import com.elrevan.adapter.NotificationAdapter;
import com.elrevan.adapter.RightMenuPagerAdapter;
import com.elrevan.model.Notification;

import java.util.ArrayList;
import java.util.List;

public class PagerRightMenu extends BaseFragment implements NotificationAdapter.OnNotificationResponse {

    @BindView(R.id.tbTabMenu)
    TabLayout                                    tbTabMenu;
    @BindView(R.id.edSearch)
    EditText                                     edSearch;
    @BindView(R.id.btnSearch)
    ImageView                                    btnSearch;
    @BindView(R.id.vpMenu)
    ViewPager                                    vpMenu;
    private RightMenuPagerAdapter                adapter;
    private List<BaseFragment>                   pages;
    private PagerMessage                         pagerMessage;
    private PagerContact                         pagerContact;

    /**
     * Outer listener; it stays null until setOnNotificationResponse is called.
     */
    private NotificationAdapter.OnNotificationResponse onNotificationResponse;

    public void setOnNotificationResponse(NotificationAdapter.OnNotificationResponse onNotificationResponse) {
        this.onNotificationResponse = onNotificationResponse;
    }

    public static PagerRightMenu newInstance() {
        Bundle args = new Bundle();
        PagerRightMenu fragment = new PagerRightMenu();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_right, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order of pages sets the tab order: messages first, contacts second. The child
        // fragment manager is used because these pages live inside this fragment.
        pages = new ArrayList<BaseFragment>();
        pagerMessage = PagerMessage.newInstance();
        pagerContact = PagerContact.newInstance();
        pages.add(pagerMessage);
        pages.add(pagerContact);
        adapter = new RightMenuPagerAdapter(getChildFragmentManager(), pages);

        vpMenu.setAdapter(adapter);
        // Tabs are built from the pager's adapter, so the adapter is set on the pager first.
        tbTabMenu.setupWithViewPager(vpMenu);
    }

    @Override
    public void OnChoose(Notification notification) {
        // Without an outer listener a chosen notification is dropped.
        if(onNotificationResponse != null) {
            onNotificationResponse.OnChoose(notification);
        }
    }
}
