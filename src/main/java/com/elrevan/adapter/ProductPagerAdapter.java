/*
 * Feeds a view pager with caller-built PagerProductList fragments, one per page, and titles each
 * page with the name of the ProductCategory at the same index. The two lists are paired only by
 * position.
 */
package com.elrevan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrevan.fragment.PagerProductList;
import com.elrevan.model.ProductCategory;

import java.util.List;

public class ProductPagerAdapter extends FragmentPagerAdapter {
    private List<PagerProductList> pagerProductLists;
    private List<ProductCategory> categories;

    public ProductPagerAdapter(FragmentManager fm, List<PagerProductList> pagerProductLists, List<ProductCategory> productCategories) {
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
        // The page count comes from the fragment list alone, so extra categories are ignored.
        return pagerProductLists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The categories list must be at least as long as the fragment list, or this throws
        // IndexOutOfBoundsException.
        return categories.get(position).getName();
    }
}
