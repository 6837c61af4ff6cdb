/*
 * Concrete category tab for products. It adds no fields, so its parcel holds only Category's id
 * and name, and it exists to give Android a CREATOR that rebuilds a ProductCategory.
 */
package com.elrevan.model;

import android.os.Parcel;

/**
 * A product category tab. A new ProductCategory() is the "all" tab.
 */
public class ProductCategory extends Category {

    public ProductCategory() {
    }

    protected ProductCategory(Parcel in) {
        super(in);
    }

    public static final Creator<ProductCategory> CREATOR = new Creator<ProductCategory>() {
        @Override
        public ProductCategory createFromParcel(Parcel in) {
            return new ProductCategory(in);
        }

        @Override
        public ProductCategory[] newArray(int size) {
            return new ProductCategory[size];
        }
    };
}
