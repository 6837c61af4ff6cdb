/*
 * Extends the catalog item with a duration, and carries that extra field through a Parcel after
 * the fields of CatalogItem.
 */
package com.elrevan.model;

import android.os.Parcel;

/**
 * A service sold to customers; duration is its length in minutes.
 */
public class Service extends CatalogItem {
    private String duration;

    public Service() {
        this.duration = "";
    }

    /**
     * Reads in the same order writeToParcel writes: the superclass fields first, then duration.
     */
    protected Service(Parcel in) {
        super(in);
        duration = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild Service objects from a Parcel, for example when they are
     * passed between screens.
     */
    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(duration);
    }

    public String getDuration() {
        return duration;
    }
}
