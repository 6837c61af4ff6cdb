package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.Application;

/**
 * A service sold to customers; duration is its length in minutes.
 */
public class Service implements Parcelable {
    private String id;
    private String name;
    private String code;
    private String price;
    private String duration;
    private String category_id;
    private String category_name;
    private String status;
    private String note;
    private String avatar;

    public Service() {
        this.id = "";
        this.name = "";
        this.code = "";
        this.price = "";
        this.duration = "";
        this.category_id = "";
        this.category_name = "";
        this.status = "";
        this.note = "";
        this.avatar = "";
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Service(Parcel in) {
        id = in.readString();
        name = in.readString();
        code = in.readString();
        price = in.readString();
        duration = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        status = in.readString();
        note = in.readString();
        avatar = in.readString();
    }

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(price);
        dest.writeString(duration);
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

    public String getDuration() {
        return duration;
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
