/*
 * Serves the inventory fragments as pager pages and takes each tab title from a fixed resource
 * array by page index.
 */
package com.elrevan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.fragment.BaseFragment;

import java.util.List;

/**
 * The two inventory pages: page 0 stock on hand, page 1 stock in/out. The titles follow that order,
 * so the fragments must be given in it.
 */
public class InventoryPagerAdapter extends FragmentPagerAdapter {
    private static final int[] TITLES = {R.string.tab_in_trade, R.string.tab_in_out_trade};
    private List<BaseFragment> fragments;

    public InventoryPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
        // TITLES has two entries, so the list must hold at most two fragments. A third page would
        // index past the end of the array.
        return Application.getInstance().getString(TITLES[position]);
    }
}
