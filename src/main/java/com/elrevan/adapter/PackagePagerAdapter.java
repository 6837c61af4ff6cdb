package com.elrevan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrevan.fragment.PagerPackageList;
import com.elrevan.model.PackageCategory;

import java.util.List;

/**
 * Page i shows the i-th fragment under the i-th category name, so both lists must share order and
 * categories needs at least as many entries as pages.
 */
public class PackagePagerAdapter extends FragmentPagerAdapter {
    private List<PagerPackageList> pagerProductLists;
    private List<PackageCategory> categories;

    public PackagePagerAdapter(FragmentManager fm, List<PagerPackageList> pagerProductLists, List<PackageCategory> productCategories) {
        super(fm);
        this.pagerProductLists = pagerProductLists;
        this.categories = productCategories;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerProductLists.get(position);
    }

    @Override
    public int getCount() {
        return pagerProductLists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
