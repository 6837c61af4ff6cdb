package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.utils.Constant;

/**
 * A category tab. A new PackageCategory() is the "all" tab: id "0" (no category filter), name "Tất cả".
 */
public class PackageCategory implements Parcelable {
    private String id;
    private String name;

    public PackageCategory() {
        this.id = "0";
        this.name = Constant.ALL;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PackageCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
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
