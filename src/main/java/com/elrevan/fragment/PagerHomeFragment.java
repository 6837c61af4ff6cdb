/*
 * Home page of the main pager. It holds a header title, a content frame and three buttons whose
 * taps are forwarded as integer action codes to an optional OnHomeActionButton. It also shows a
 * badge with the size of the customer list held by Application. On every resume it registers
 * itself with MainActivity as the OnPagerChoose listener. When the activity then reports a new
 * section, it swaps the child fragment and retitles the header after a short delay.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.activity.MainActivity;
import com.elrevan.model.ItemMenu;

public class PagerHomeFragment extends BaseFragment implements MainActivity.OnPagerChoose {
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.v_content_home)
    FrameLayout vContentHome;

    /**
     * Distinct codes handed to onAction, one per header button. A receiver tells the buttons apart
     * only by comparing against these constants.
     */
    public static final int MENU_ACTION = 498;
    public static final int MENU_NOTIFICATION = 856;
    public static final int MENU_BIRTH_DATE = 326;

    @BindView(R.id.btnBirthDate)
    ImageView btnBirthDate;
    @BindView(R.id.iv002)
    ImageView iv002;
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.btnNotification)
    ImageView btnNotification;
    @BindView(R.id.birthDateCount)
    TextView birthDateCount;


    public interface OnHomeActionButton {
        void onAction(int actionType);
    }

    private OnHomeActionButton onHomeActionButton;
    Unbinder unbinder;

    /**
     * The three button ids share this handler, and the switch on getId picks the code. A trailing
     * comma inside an annotation array is legal Java.
     */
    @OnClick({R.id.btnMenu, R.id.btnNotification, R.id.btnBirthDate,})
    public void onClick(View view) {
        // With no listener set, button taps are silently ignored.
        if (onHomeActionButton != null) {
            switch (view.getId()) {
                case R.id.btnMenu:
                    onHomeActionButton.onAction(MENU_ACTION);
                    break;

                case R.id.btnNotification:
                    onHomeActionButton.onAction(MENU_NOTIFICATION);
                    break;

                case R.id.btnBirthDate:
                    onHomeActionButton.onAction(MENU_BIRTH_DATE);
                    break;
            }
        }
    }

    public static PagerHomeFragment newInstance() {
        Bundle args = new Bundle();
        PagerHomeFragment fragment = new PagerHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnHomeActionButton(OnHomeActionButton onHomeActionButton) {
        this.onHomeActionButton = onHomeActionButton;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.pager_main, container, false);
        // The Unbinder is kept so that onDestroyView can clear the view fields when the view goes
        // away.
        unbinder = ButterKnife.bind(this, mView);

        return mView;
    }

    private Handler handler;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();
        // INVISIBLE rather than GONE, so the badge keeps its layout space when there are no
        // customers.
        birthDateCount.setVisibility(Application.getInstance().getCustomers().size() == 0 ? View.INVISIBLE : View.VISIBLE);
        // Concatenating with "" turns the count into text. Passing the bare int to setText would
        // make it look up a string resource with that id.
        birthDateCount.setText("" + Application.getInstance().getCustomers().size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setOnPagerChoose(this);

    }

    private BaseFragment currentFragment;

    @Override
    public void changed() {
    }

    @Override
    public void onChangeFragment(final int type, final BaseFragment fragment) {
        // The swap and the title change run 160 ms later. The isAdded check skips them if the
        // fragment has left its activity by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    addFragmentNonBackStack(fragment);
                    tvHeader.setText(onChangeTitleBar(type));
                }
            }
        }, 160);
    }

    /**
     * Maps an ItemMenu type to its title string. A type not listed falls through every case and
     * returns "", which blanks the header.
     */
    private String onChangeTitleBar(int type) {
        String title = "";
        switch (type) {
            case ItemMenu.TYPE_HOME:
                title = getString(R.string.home_title);
                break;

            case ItemMenu.TYPE_PRODUCT:
                title = getString(R.string.product_list_title);
                break;

            case ItemMenu.TYPE_PRODUCT_IN_TRADE:
                title = getString(R.string.in_trade);
                break;

            case ItemMenu.TYPE_BILLING:
                title = getString(R.string.menu_billing);
                break;

            case ItemMenu.TYPE_SERVICE:
                title = getString(R.string.menu_services);
                break;

            case ItemMenu.TYPE_CUSTOMER:
                title = getString(R.string.customer_title);
                break;

            case ItemMenu.TYPE_PACKAGE:
                title = getString(R.string.menu_package);
                break;

            case ItemMenu.TYPE_REPORT:
                title = getString(R.string.menu_report);
                break;

            case ItemMenu.TYPE_EMPLOYEE:
                title = getString(R.string.menu_employee);
                break;

            case ItemMenu.TYPE_MISSION:
                title = getString(R.string.menu_mission);
                break;

            case ItemMenu.TYPE_TIME_KEEP:
                title = getString(R.string.type_time_keep);
                break;

            case ItemMenu.TYPE_NOTIFICATION:
                title = getString(R.string.menu_notification);
                break;

            case ItemMenu.TYPE_BIRTH_DATE:
                title = getString(R.string.type_birth_date);
                break;

            case ItemMenu.TYPE_BOOKING:
                title = getString(R.string.booking);
                break;

            case ItemMenu.TYPE_CARD:
                title = getString(R.string.type_card);
                break;

        }
        return title;
    }
}
