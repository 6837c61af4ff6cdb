/*
 * Serves a caller-supplied list of fragments to a view pager and labels the pages with three fixed
 * titles read from string resources. Titles are matched to fragments by index only.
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

public class RightMenuPagerAdapter extends FragmentPagerAdapter {
    /**
     * This is resolved at class load, so the Application instance must exist before this adapter
     * is first used.
     */
    public static final Context CONTEXT = Application.getInstance().getApplicationContext();
    /**
     * Page i is titled by entry i. A fragment list longer than three makes getPageTitle throw for
     * the extra pages.
     */
    public static final List<String> STRINGS = Arrays.asList(CONTEXT.getString(R.string.message_tab),
            CONTEXT.getString(R.string.contact_tab),
            CONTEXT.getString(R.string.notification_tab));
    private List<BaseFragment> fragments;


    public RightMenuPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return STRINGS.get(position);
    }
}
