/*
 * Adds no fields to Category and only supplies the Parcelable plumbing, so it can be passed as its
 * own type.
 */
package com.elrevan.model;

import android.os.Parcel;

/**
 * A service category tab. A new ServiceCategory() is the "all" tab.
 */
public class ServiceCategory extends Category {

    public ServiceCategory() {
    }

    /**
     * All parcel reading is left to Category, because nothing extra is stored here.
     */
    protected ServiceCategory(Parcel in) {
        super(in);
    }

    /**
     * Android uses CREATOR to rebuild ServiceCategory objects from a Parcel.
     */
    public static final Creator<ServiceCategory> CREATOR = new Creator<ServiceCategory>() {
        @Override
        public ServiceCategory createFromParcel(Parcel in) {
            return new ServiceCategory(in);
        }

        @Override
        public ServiceCategory[] newArray(int size) {
            return new ServiceCategory[size];
        }
    };
}
