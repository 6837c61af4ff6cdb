/*
 * Builds a full-screen employee dialog from an Employee parcel: newInstance stores it in the
 * arguments, onCreateView inflates the shared detail layout, binds the fields and hides editing,
 * and onViewCreated reads the employee back to fill the banner and set up two pager tabs. Both
 * pages are child fragments given the same Employee, and the tab strip takes its labels from the
 * pager adapter's titles.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.elrevan.R;
import com.elrevan.fragment.PagerEmployeeInfomationDetailFragment;
import com.elrevan.fragment.PagerEmployeeRevonuesFragment;
import com.elrevan.model.Employee;
import com.elrevan.utils.PicassoUtils;

/**
 * Shows one employee, passed in the arguments, under a banner (avatar, name, phone) in two tabs:
 * the profile and the revenue over a period. It uses the customer detail layout without its edit
 * button.
 */
public class EmployeeDetailDialogFragment extends DialogFragment {

    /**
     * Arguments key under which newInstance stores the Employee and onViewCreated reads it.
     */
    private static final String EMPLOYEE = "employee";

    @BindView(R.id.iv01)
    ImageView iv01;
    @BindView(R.id.ivBannerCustomer)
    ImageView ivBannerCustomer;
    @BindView(R.id.iv02)
    ImageView iv02;
    @BindView(R.id.ivAvatar)
    CircularImageView ivAvatar;
    @BindView(R.id.tvNameBanner)
    TextView tvNameBanner;
    @BindView(R.id.tvPhoneNumberBanner)
    TextView tvPhoneNumberBanner;
    @BindView(R.id.tabCustomerDetail)
    TabLayout tabCustomerDetail;
    @BindView(R.id.vpCustomerDetail)
    ViewPager vpCustomerDetail;
    @BindView(R.id.iv001)
    ImageView iv001;
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.header)
    RelativeLayout header;

    private Employee employee;

    public static EmployeeDetailDialogFragment newInstance(Employee employee) {
        Bundle args = new Bundle();
        args.putParcelable(EMPLOYEE, employee);
        EmployeeDetailDialogFragment fragment = new EmployeeDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog's title bar and applies DialogTheme; setStyle must run here, before the
        // dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_detail, container, false);
        ButterKnife.bind(this, view);
        // No editing here: the edit button goes, with the wrapper that holds its word if it has one.
        View btnEdit = view.findViewById(R.id.btnEdit);
        // If the parent is a FrameLayout the whole parent is hidden; any other parent stays and
        // only the button is hidden, so the rest of that row keeps showing.
        View wrapper = (View) btnEdit.getParent();
        (wrapper instanceof FrameLayout ? wrapper : btnEdit).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null unless the fragment came from newInstance, and a missing Employee
        // fails on the next lines.
        employee = getArguments().getParcelable(EMPLOYEE);
        tvHeader.setText(R.string.employee_detail);
        tvNameBanner.setText(employee.getFullname());
        tvPhoneNumberBanner.setText(employee.getPhone());
        // The same avatar address feeds both images: the round avatar passes no_thumb as its last
        // drawable and the banner passes thumb_blur for both.
        PicassoUtils.with(getContext(), employee.getAvatar(), R.drawable.thumb_blur, R.drawable.no_thumb, ivAvatar);
        PicassoUtils.with(getContext(), employee.getAvatar(), R.drawable.thumb_blur, R.drawable.thumb_blur, ivBannerCustomer);
        // The child fragment manager owns the page fragments, so they are kept and restored within
        // this dialog; fragments and titles are paired by index.
        vpCustomerDetail.setAdapter(new EmployeePagerAdapter(getChildFragmentManager(), new Fragment[]{
                PagerEmployeeInfomationDetailFragment.newInstance(employee),
                PagerEmployeeRevonuesFragment.newInstance(employee)},
                new String[]{getString(R.string.tab_employee_info), getString(R.string.tab_employee_revenue)}));
        // Called after setAdapter so the tabs are created from the adapter's two page titles.
        tabCustomerDetail.setupWithViewPager(vpCustomerDetail);
    }

    /**
     * Added to the back stack so Back pops it. The isAdded() guard prevents a double add.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            // commitAllowingStateLoss does not throw if the host has already saved its state; the
            // add may then be lost when the host is recreated.
            ft.commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.btnMenu)
    public void onClick() {
        // btnMenu is the close control here; it dismisses the Dialog object directly rather than
        // through the fragment's dismiss().
        getDialog().dismiss();
    }

    /**
     * Page i is the i-th fragment under the i-th title.
     */
    private static class EmployeePagerAdapter extends FragmentPagerAdapter {
        private Fragment[] fragments;
        private String[] titles;

        EmployeePagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // The count follows fragments alone, so titles needs at least as many entries or
            // getPageTitle runs past its end.
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
