/*
 * Feeds a view pager with caller-built PagerPackageList fragments, one per page, and titles each
 * page with the name of the PackageCategory at the same index. The two lists are paired only by
 * position.
 */
package com.elrevan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrevan.fragment.PagerPackageList;
import com.elrevan.model.PackageCategory;

import java.util.List;

public class PackagePagerAdapter extends FragmentPagerAdapter {
    private List<PagerPackageList> pagerPackageLists;
    private List<PackageCategory> categories;

    public PackagePagerAdapter(FragmentManager fm, List<PagerPackageList> pagerPackageLists, List<PackageCategory> packageCategories) {
        super(fm);
        this.pagerPackageLists = pagerPackageLists;
        this.categories = packageCategories;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerPackageLists.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so extra categories are ignored.
        return pagerPackageLists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The categories list must be at least as long as the fragment list, or this throws
        // IndexOutOfBoundsException.
        return categories.get(position).getName();
    }
}
