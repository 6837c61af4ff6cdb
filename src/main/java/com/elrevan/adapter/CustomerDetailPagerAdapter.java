/*
 * Feeds a FragmentPagerAdapter with a caller-supplied list of detail pages and titles them from a
 * fixed three-entry list.
 */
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

/**
 * The tabs of a customer's detail: information, purchase history, packages, in that order.
 */
public class CustomerDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * Read once when the class loads, so Application.getInstance() must already return the running
     * application by then.
     */
    public static final Context CONTEXT = Application.getInstance().getApplicationContext();
    /**
     * Titles are resolved once per process and only three exist; a fourth fragment would make
     * getPageTitle throw IndexOutOfBoundsException.
     */
    public static final List<String> STRINGS = Arrays.asList(CONTEXT.getString(R.string.tab_customer_info),
            CONTEXT.getString(R.string.tab_customer_history),
            CONTEXT.getString(R.string.tab_customer_package));
    private List<BaseFragment> fragments;

    public CustomerDetailPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's instance as it is; FragmentPagerAdapter calls this only when it
        // holds no fragment under getItemId for this position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * One id per fragment instance: after an edit the dialog builds new pages for the same
     * positions, and the pager would otherwise show again the pages it already holds.
     */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return STRINGS.get(position);
    }
}
