package com.elrevan.dialog;

import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.elrevan.R;

/**
 * The employee detail views as bound by EmployeeDetailIDDialogFragment_ViewBinding; nothing opens
 * this dialog, so it holds only what that binding sets and calls.
 */
public class EmployeeDetailIDDialogFragment extends DialogFragment {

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

    @OnClick(R.id.btnMenu)
    public void onClick() {
        getDialog().dismiss();
    }
}
