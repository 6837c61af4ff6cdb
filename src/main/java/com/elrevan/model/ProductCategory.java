package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.utils.Constant;

/**
 * A category tab. A new ProductCategory() is the "all" tab: id "0" (no category filter), name "Tất cả".
 */
public class ProductCategory implements Parcelable {
    private String id;
    private String name;

    public ProductCategory() {
        this.id = "0";
        this.name = Constant.ALL;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ProductCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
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
