package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.utils.Constant;

/**
 * A category tab. A new ServiceCategory() is the "all" tab: id "0" (no category filter), name "Tất cả".
 */
public class ServiceCategory implements Parcelable {
    private String id;
    private String name;

    public ServiceCategory() {
        this.id = "0";
        this.name = Constant.ALL;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ServiceCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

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
