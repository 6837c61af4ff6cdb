/*
 * Acts as the CategoryAdapter's chooser itself. Each choice comes into onCategoryChooser, which
 * forwards it to the optional outer chooser and then dismisses. The category list is read from
 * Application when the adapter is built.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.CategoryAdapter;
import com.elrevan.model.ProductCategory;

/**
 * Lists the product categories cached on Application (entry 0 is "all"). A choice is reported to
 * the listener and closes the popup. The caller loads the categories before showing it.
 */
public class CategoryPopupFragment extends PopupListFragment implements CategoryAdapter.OnCategoryChooser {

    /**
     * External listener; it may be null, in which case a choice only closes the popup.
     */
    private CategoryAdapter.OnCategoryChooser onCategoryChooser;

    public static CategoryPopupFragment newInstance() {
        Bundle args = new Bundle();
        CategoryPopupFragment fragment = new CategoryPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public CategoryPopupFragment setOnCategoryChooser(CategoryAdapter.OnCategoryChooser onCategoryChooser) {
        this.onCategoryChooser = onCategoryChooser;
        return this;
    }

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_category);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The categories are taken from Application at the moment the adapter is built.
        CategoryAdapter adapter = new CategoryAdapter(Application.getInstance().getCategories());
        // Registers this fragment, so every tap passes through onCategoryChooser below before
        // reaching the outer listener.
        adapter.setOnCategoryChooser(this);
        return adapter;
    }

    @Override
    public void onCategoryChooser(ProductCategory productCategory) {
        // Here the listener runs before dismiss, the reverse of the order in
        // BookingTypePopupFragment.
        if (onCategoryChooser != null) onCategoryChooser.onCategoryChooser(productCategory);
        dismiss();
    }
}
