/*
 * Adds a quantity to the shared catalogue fields and parcels it last, after CatalogItem's six.
 */
package com.elrevan.model;

import android.os.Parcel;

/**
 * A package (course of services) sold to customers; quantity is the number of uses it holds.
 */
public class Package extends CatalogItem {
    private String quantity;

    public Package() {
        this.quantity = "";
    }

    protected Package(Parcel in) {
        // The shared fields are read first through super, then quantity, matching writeToParcel
        // below. Moving either read shifts every later value into the wrong field.
        super(in);
        quantity = in.readString();
    }

    /**
     * CREATOR rebuilds a Package through the Parcel constructor, so the shared fields and quantity
     * are both restored.
     */
    public static final Creator<Package> CREATOR = new Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel in) {
            return new Package(in);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(quantity);
    }

    public String getQuantity() {
        return quantity;
    }
}
