/*
 * Feeds a view pager with caller-built PagerServiceList fragments, one per page, and titles each
 * page with the name of the ServiceCategory at the same index. The two lists are paired only by
 * position.
 */
package com.elrevan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrevan.fragment.PagerServiceList;
import com.elrevan.model.ServiceCategory;

import java.util.List;

public class ServicePagerAdapter extends FragmentPagerAdapter {
    private List<PagerServiceList> pagerServiceLists;
    private List<ServiceCategory> categories;

    public ServicePagerAdapter(FragmentManager fm, List<PagerServiceList> pagerServiceLists, List<ServiceCategory> serviceCategories) {
        super(fm);
        this.pagerServiceLists = pagerServiceLists;
        this.categories = serviceCategories;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerServiceLists.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so extra categories are ignored.
        return pagerServiceLists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The categories list must be at least as long as the fragment list, or this throws
        // IndexOutOfBoundsException.
        return categories.get(position).getName();
    }
}
