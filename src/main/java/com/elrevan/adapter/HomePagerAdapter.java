/*
 * Serves the fragments from the list it is given, in the list's order, as the pages of a view
 * pager.
 */
package com.elrevan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elrevan.fragment.BaseFragment;

import java.util.List;

/**
 * The main screen's three pages: left menu, home content, right menu. MainActivity sets a new
 * adapter with new fragments on every store switch; a state adapter removes the old fragments
 * instead of re-attaching them by tag, so the new ones are shown.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position maps straight to the list index, so the list's order is the order of the pages.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
