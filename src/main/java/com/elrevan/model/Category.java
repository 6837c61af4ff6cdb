/*
 * Base class for category tabs, holding an id and a name that are parceled in that order.
 * Subclasses supply a CREATOR and call super, so the fields are always read and written here.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.utils.Constant;

/**
 * A category tab. A new one is the "all" tab: id "0" (no category filter), name "Tất cả".
 * Subclasses add their own CREATOR.
 */
public abstract class Category implements Parcelable {
    private String id;
    private String name;

    protected Category() {
        // Subclass no-arg constructors reach this, so every fresh category of either kind starts
        // as the all tab.
        this.id = "0";
        this.name = Constant.ALL;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Category(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
