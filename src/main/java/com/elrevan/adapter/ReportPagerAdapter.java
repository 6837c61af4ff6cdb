/*
 * Serves a caller-supplied list of report fragments to a view pager and labels the pages with a
 * fixed set of titles read from string resources. Titles are matched to fragments by index only.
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

public class ReportPagerAdapter extends FragmentPagerAdapter {
    /**
     * This is resolved once, when the class loads, so Application.getInstance() must already
     * return a live instance before the adapter is first touched.
     */
    public static final Context CONTEXT = Application.getInstance().getApplicationContext();
    /**
     * There are eight titles in fixed order, and page i always shows entry i whatever fragment
     * sits there. A fragment list longer than eight makes getPageTitle throw for the extra pages.
     */
    public static final List<String> STRINGS = Arrays.asList(CONTEXT.getString(R.string.revenue_group),
            CONTEXT.getString(R.string.store_report_tab),
            CONTEXT.getString(R.string.menu_employee),
            CONTEXT.getString(R.string.tab_product),
            CONTEXT.getString(R.string.tab_customer),
            CONTEXT.getString(R.string.tab_service),
            CONTEXT.getString(R.string.tab_package),
            CONTEXT.getString(R.string.tab_card));
    private List<BaseFragment> fragments;


    public ReportPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not STRINGS.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return STRINGS.get(position);
    }
}
