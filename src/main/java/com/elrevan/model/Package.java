package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.Application;

/**
 * A package (course of services) sold to customers; quantity is the number of uses it holds.
 */
public class Package implements Parcelable {
    private String id;
    private String name;
    private String code;
    private String price;
    private String quantity;
    private String category_id;
    private String category_name;
    private String status;
    private String note;
    private String avatar;

    public Package() {
        this.id = "";
        this.name = "";
        this.code = "";
        this.price = "";
        this.quantity = "";
        this.category_id = "";
        this.category_name = "";
        this.status = "";
        this.note = "";
        this.avatar = "";
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Package(Parcel in) {
        id = in.readString();
        name = in.readString();
        code = in.readString();
        price = in.readString();
        quantity = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        status = in.readString();
        note = in.readString();
        avatar = in.readString();
    }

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(price);
        dest.writeString(quantity);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(status);
        dest.writeString(note);
        dest.writeString(avatar);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }

    /**
     * The stored relative path prefixed with the file server base (Config.getFile() ends in "/");
     * null gives "".
     */
    public String getAvatar() {
        return avatar == null ? "" : Application.getInstance().getConfig().getFile() + avatar;
    }
}
