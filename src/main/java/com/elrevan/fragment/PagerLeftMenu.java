package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.activity.MainActivity;
import com.elrevan.adapter.MenuAdapter;
import com.elrevan.adapter.StoreAdapter;
import com.elrevan.dialog.StorePopupFragment;
import com.elrevan.model.Account;
import com.elrevan.model.ItemMenu;
import com.elrevan.model.Notification;
import com.elrevan.model.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Left navigation menu. It passes menu selections and item actions from its MenuAdapter on to one
 * outside listener, and opens a store picker when the adapter asks for one.
 */
public class PagerLeftMenu extends BaseFragment implements MenuAdapter.OnMenuSelectedListener, MenuAdapter.OnStoreChoose {
    @BindView(R.id.rcLeftMenu)
    RecyclerView rcLeftMenu;
    private List<ItemMenu> menus;
    private MenuAdapter menuAdapter;
    private int bookingCount;
    private int orderCount;
    private int notificationCount;
    private MenuAdapter.OnMenuSelectedListener onMenuSelectedListener;
    private StoreAdapter.OnStoreChooserListener onStoreChooserListener;


    /**
     * Only one listener is kept, so a second call replaces the first. With none set, selections
     * and actions are dropped.
     */
    public void setOnMenuSelectedListener(MenuAdapter.OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }


    public static PagerLeftMenu newInstance() {
        Bundle args = new Bundle();
        PagerLeftMenu fragment = new PagerLeftMenu();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_left, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initMenus creates menus and menuAdapter. The avatar callback below and onResume both use
        // them, so it has to run first.
        initMenus();
        ((MainActivity) getActivity()).setOnAvatarChange(new MainActivity.OnAvatarChange() {
            @Override
            public void OnChange() {
                menuAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initMenus() {
        menus = new ArrayList<>();
        // This entry has type 0 with no title, icon or colors. It takes index 0 of the list, so
        // every real item starts at index 1.
        menus.add(new ItemMenu(ItemMenu.TYPE_HEADER, false, "", "", 0, 0, 0, 0));

        menus.add(new ItemMenu(ItemMenu.TYPE_HOME, false, getString(R.string.menu_home), "", R.drawable.icon_menu_home, R.drawable.icon_menu_home, R.color.menu_item_text, R.color.menu_item_text));
        // Report, checkout and billing are added only when the account's access level is below 2.
        // Otherwise the list goes from home straight to stock and every later index moves up by
        // three.
        if (Application.getInstance().getCurrentAccount().getAccessLevel() < Account.USER_VALUE) {
            menus.add(new ItemMenu(ItemMenu.TYPE_REPORT, false, getString(R.string.menu_report), "", R.drawable.icon_menu_report, R.drawable.icon_menu_report, R.color.menu_item_text, R.color.menu_item_text));
            menus.add(new ItemMenu(ItemMenu.TYPE_PRODUCT_IN_TRADE, false, getString(R.string.menu_checkout), "", R.drawable.icon_menu_checkout, R.drawable.icon_menu_checkout, R.color.menu_item_text, R.color.menu_item_text));
            menus.add(new ItemMenu(ItemMenu.TYPE_BILLING, false, getString(R.string.menu_billing), "", R.drawable.icon_menu_billing, R.drawable.icon_menu_billing, R.color.menu_item_text, R.color.menu_item_text));
        }
        menus.add(new ItemMenu(ItemMenu.TYPE_PRODUCT, false, getString(R.string.menu_stock), "", R.drawable.icon_menu_product, R.drawable.icon_menu_product, R.color.menu_item_text, R.color.menu_item_text));
        menus.add(new ItemMenu(ItemMenu.TYPE_CUSTOMER, false, getString(R.string.menu_customer), "", R.drawable.icon_menu_customer, R.drawable.icon_menu_customer, R.color.menu_item_text, R.color.menu_item_text));
        menus.add(new ItemMenu(ItemMenu.TYPE_EMPLOYEE, false, getString(R.string.menu_employee), "", R.drawable.icon_menu_employee, R.drawable.icon_menu_employee, R.color.menu_item_text, R.color.menu_item_text));
        menus.add(new ItemMenu(ItemMenu.TYPE_SERVICE, false, getString(R.string.menu_services), "", R.drawable.icon_menu_service, R.drawable.icon_menu_service, R.color.menu_item_text, R.color.menu_item_text));
        menus.add(new ItemMenu(ItemMenu.TYPE_PACKAGE, false, getString(R.string.menu_package), "", R.drawable.icon_menu_package, R.drawable.icon_menu_package, R.color.menu_item_text, R.color.menu_item_text));
        menus.add(new ItemMenu(ItemMenu.TYPE_BOOKING, false, getString(R.string.type_booking), "", R.drawable.icon_menu_booking, R.drawable.icon_menu_booking, R.color.menu_item_text, R.color.menu_item_text));

        menus.add(new ItemMenu(ItemMenu.TYPE_CARD, false, getString(R.string.type_card), "", R.drawable.icon_menu_cast, R.drawable.icon_menu_cast, R.color.menu_item_text, R.color.menu_item_text));
        menus.add(new ItemMenu(ItemMenu.TYPE_MISSION, false, getString(R.string.type_mission), "", R.drawable.icon_menu_misstion, R.drawable.icon_menu_misstion, R.color.menu_item_text, R.color.menu_item_text));
        menus.add(new ItemMenu(ItemMenu.TYPE_TIME_KEEP, false, getString(R.string.type_time_keep), "", R.drawable.icon_menu_time_keep, R.drawable.icon_menu_time_keep, R.color.menu_item_text, R.color.menu_item_text));


        // The hotline entry takes its title from the loaded app config, not from a string
        // resource.
        menus.add(new ItemMenu(ItemMenu.TYPE_CSKH, false, Application.getInstance().getConfig().getHotline(), "", R.drawable.border_footer, R.drawable.icon_cskh, R.color.white, R.color.menu_item_text));
        menus.add(new ItemMenu(ItemMenu.TYPE_LOGOUT, false, getString(R.string.logout), "", R.drawable.border_logout, R.drawable.icon_menu_logout, R.color.menu_item_text, R.color.menu_item_text));

        // onResume writes badge counts into the items of this list and then notifies this adapter.
        menuAdapter = new MenuAdapter(menus);
        menuAdapter.setOnMenuSelectedListener(this);
        menuAdapter.setOnStoreChoose(this);
        rcLeftMenu.setAdapter(menuAdapter);
        rcLeftMenu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    }


    @Override
    public void onMenuSelected(ItemMenu menu, int position) {
        if (onMenuSelectedListener != null) {
            onMenuSelectedListener.onMenuSelected(menu, position);
        }

    }

    @Override
    public void onItemAction(int type) {
        if (onMenuSelectedListener != null) {
            onMenuSelectedListener.onItemAction(type);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Counts unread notifications: object_type "2" for bookings, "3" for orders, and all
        // unread for the total. Realm returns long counts, which are cast to int.
        bookingCount = (int) Application.getInstance().getRealm().where(Notification.class).equalTo("isRead", false).equalTo("object_type", "2").count();
        orderCount = (int) Application.getInstance().getRealm().where(Notification.class).equalTo("isRead", false).equalTo("object_type", "3").count();
        notificationCount = (int) Application.getInstance().getRealm().where(Notification.class).equalTo("isRead", false).count();

        // Badges are matched by item type, not by position, so the access-level gap does not shift
        // them. Type 4 (billing) gets orderCount, which is shown only for access levels below 2,
        // and 14 (booking) gets bookingCount.
        for (ItemMenu menu : menus) {
            switch (menu.getType()) {
                case ItemMenu.TYPE_BILLING:
                    menu.setNotification(orderCount);
                    break;
                case ItemMenu.TYPE_BOOKING:
                    menu.setNotification(bookingCount);
                    break;
                case ItemMenu.TYPE_NOTIFICATION:
                    menu.setNotification(notificationCount);
                    break;
            }

        }

        menuAdapter.notifyDataSetChanged();
    }


    public void setOnStoreChooserListener(StoreAdapter.OnStoreChooserListener onStoreChooserListener) {
        this.onStoreChooserListener = onStoreChooserListener;
    }

    /**
     * On a pick, the account's store id is set first, then the menu redraws, then the outer
     * listener is told. The listener therefore already sees the new store id.
     */
    @Override
    public void onChoose() {
        StorePopupFragment.newInstance().setOnStoreChooserListener(new StoreAdapter.OnStoreChooserListener() {
            @Override
            public void onStoreChoose(Store store) {
                Application.getInstance().getCurrentAccount().setStore_id(store.getId());
                menuAdapter.notifyDataSetChanged();
                if (onStoreChooserListener != null) {
                    onStoreChooserListener.onStoreChoose(store);
                }
            }
        }).show(getChildFragmentManager(), null);
    }
}
