/*
 * Supplies NameAdapter with each category's name and turns its tap callback into a call on the
 * category listener; without a listener a tap does nothing.
 */
package com.elrevan.adapter;

import com.elrevan.model.ProductCategory;

import java.util.List;

/**
 * Product category names for the category popup; a tap reports the category.
 */
public class CategoryAdapter extends NameAdapter<ProductCategory> {
    private OnCategoryChooser onCategoryChooser;

    public CategoryAdapter(List<ProductCategory> categories) {
        super(categories);
    }

    public void setOnCategoryChooser(OnCategoryChooser onCategoryChooser) {
        this.onCategoryChooser = onCategoryChooser;
    }

    @Override
    protected String getName(ProductCategory category) {
        return category.getName();
    }

    @Override
    protected void onChoose(ProductCategory category, int position) {
        if (onCategoryChooser != null) onCategoryChooser.onCategoryChooser(category);
    }

    public interface OnCategoryChooser {
        void onCategoryChooser(ProductCategory productCategory);
    }
}
