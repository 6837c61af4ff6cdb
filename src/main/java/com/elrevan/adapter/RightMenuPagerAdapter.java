package com.elrevan.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.fragment.BaseFragment;

import java.util.Arrays;
import java.util.List;

public class RightMenuPagerAdapter extends FragmentPagerAdapter {
    public static final Context CONTEXT = Application.getInstance().getApplicationContext();
    /**
     * These are read once at class load, so a later locale change does not update the titles.
     */
    public static final List<String> STRINGS = Arrays.asList(CONTEXT.getString(R.string.message_tab),
            CONTEXT.getString(R.string.contact_tab),
            CONTEXT.getString(R.string.notification_tab));
    private List<BaseFragment> pagerMessages;


    public RightMenuPagerAdapter(FragmentManager fm, List<BaseFragment> pagerMessages) {
        super(fm);
        this.pagerMessages = pagerMessages;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerMessages.get(position);
    }

    @Override
    public int getCount() {
        return pagerMessages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Fragments must be in message, contact, notification order; a fourth page would throw
        // here.
        return STRINGS.get(position);
    }
}
