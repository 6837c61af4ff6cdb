/*
 * Concrete category tab for packages. It adds no fields, so its parcel holds only Category's id
 * and name, and it exists to give Android a CREATOR that rebuilds a PackageCategory.
 */
package com.elrevan.model;

import android.os.Parcel;

/**
 * A package category tab. A new PackageCategory() is the "all" tab.
 */
public class PackageCategory extends Category {

    public PackageCategory() {
    }

    protected PackageCategory(Parcel in) {
        super(in);
    }

    public static final Creator<PackageCategory> CREATOR = new Creator<PackageCategory>() {
        @Override
        public PackageCategory createFromParcel(Parcel in) {
            return new PackageCategory(in);
        }

        @Override
        public PackageCategory[] newArray(int size) {
            return new PackageCategory[size];
        }
    };
}
