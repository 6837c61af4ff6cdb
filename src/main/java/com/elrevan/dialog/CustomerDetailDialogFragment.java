/*
 * Reads the customer from the arguments bundle in onViewCreated, then builds the tab pager and the
 * banner from it; the customer must be set before either runs. Each tab fragment gets the same
 * customer. Edit opens CustomerEditorDialogFragment in the child manager with this dialog as its
 * listener. onUpdated then receives the edited customer and bitmap and rebuilds the pager.
 */
package com.elrevan.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.elrevan.R;
import com.elrevan.adapter.CustomerDetailPagerAdapter;
import com.elrevan.fragment.BaseFragment;
import com.elrevan.fragment.PagerCustomerAdvanceFragment;
import com.elrevan.fragment.PagerCustomerDetailFragment;
import com.elrevan.fragment.PagerCustomerHistoryFragment;
import com.elrevan.model.Customer;
import com.elrevan.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one customer, passed in the arguments, in three tabs under a banner. An edit replaces the
 * customer and the banner's name and phone, and rebuilds the tabs.
 */
public class CustomerDetailDialogFragment extends DialogFragment implements CustomerEditorDialogFragment.OnCustomerUpdated {

    /**
     * Bundle key shared by newInstance, which writes the customer, and onViewCreated, which reads
     * it back.
     */
    public static final String CUSTOMER = "customer";


    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.btnEdit)
    ImageView btnEdit;
    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.ivAvatar)
    CircularImageView ivAvatar;
    @BindView(R.id.tvNameBanner)
    TextView tvNameBanner;
    @BindView(R.id.tvPhoneNumberBanner)
    TextView tvPhoneNumberBanner;


    @BindView(R.id.iv001)
    ImageView iv001;
    @BindView(R.id.iv01)
    ImageView iv01;
    @BindView(R.id.iv02)
    ImageView iv02;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.tabCustomerDetail)
    TabLayout tabCustomerDetail;
    @BindView(R.id.vpCustomerDetail)
    ViewPager vpCustomerDetail;
    private Customer customer;

    private CustomerDetailPagerAdapter customerDetailPagerAdapter;
    private List<BaseFragment> fragments;
    private PagerCustomerDetailFragment pagerCustomerDetailFragment;
    private PagerCustomerHistoryFragment pagerCustomerHistoryFragment;
    private PagerCustomerAdvanceFragment pagerCustomerAdvanceFragment;
    @BindView(R.id.ivBannerCustomer)
    ImageView ivBannerCustomer;

    /**
     * Stores the customer as a Parcelable in the arguments, so the fragment can be recreated from
     * them.
     */
    public static CustomerDetailDialogFragment newInstance(Customer customer) {
        Bundle args = new Bundle();
        args.putParcelable(CUSTOMER, customer);
        CustomerDetailDialogFragment fragment = new CustomerDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read from the arguments on every view creation. A recreated view therefore shows the
        // original customer, not one replaced in onUpdated.
        customer = getArguments().getParcelable(CUSTOMER);
        initPager();
        initBanner();
    }

    /**
     * Each call makes a new list and adapter. The tab order is list order (detail, history,
     * advance), not creation order.
     */
    private void initPager() {
        fragments = new ArrayList<>();
        pagerCustomerHistoryFragment = PagerCustomerHistoryFragment.newInstance(customer);
        pagerCustomerDetailFragment = PagerCustomerDetailFragment.newInstance(customer);
        pagerCustomerAdvanceFragment = PagerCustomerAdvanceFragment.newInstance(customer);
        fragments.add(pagerCustomerDetailFragment);
        fragments.add(pagerCustomerHistoryFragment);
        fragments.add(pagerCustomerAdvanceFragment);
        // Uses the child manager so the page fragments belong to this dialog.
        customerDetailPagerAdapter = new CustomerDetailPagerAdapter(this.getChildFragmentManager(), fragments);
        vpCustomerDetail.setAdapter(customerDetailPagerAdapter);
        // Tab titles come from the adapter's page titles.
        tabCustomerDetail.setupWithViewPager(vpCustomerDetail);
    }

    private void initBanner() {
        tvNameBanner.setText(customer.getFullname());
        tvPhoneNumberBanner.setText(customer.getPhone());
        // Both views load the same avatar; the calls differ only in the fourth drawable: no_thumb
        // for the round avatar, thumb_blur for the banner.
        PicassoUtils.with(getContext(), customer.getAvatar(), R.drawable.thumb_blur, R.drawable.no_thumb, ivAvatar);
        PicassoUtils.with(getContext(), customer.getAvatar(), R.drawable.thumb_blur, R.drawable.thumb_blur, ivBannerCustomer);
    }

    /**
     * Goes on the back stack with a state-loss-tolerant commit; the isAdded guard prevents adding
     * the same instance twice.
     */
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    @OnClick({R.id.btnMenu, R.id.btnEdit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMenu:
                getDialog().dismiss();
                break;
            case R.id.btnEdit:
                // The editor is a child of this dialog, and its onUpdated calls back into this
                // fragment.
                CustomerEditorDialogFragment
                        .newInstance(customer)
                        .setOnCustomerUpdated(this)
                        .show(getChildFragmentManager(), null);
                break;
        }
    }


    @Override
    public void onUpdated(Customer customer, Bitmap photos) {
        this.customer = customer;
        tvNameBanner.setText(customer.getFullname());
        tvPhoneNumberBanner.setText(customer.getPhone());
        ivAvatar.setImageBitmap(photos);
        ivBannerCustomer.setImageBitmap(photos);

        // Rebuilds fresh page fragments and a new adapter from the edited customer, so every tab
        // shows the changes.
        initPager();

    }
}
