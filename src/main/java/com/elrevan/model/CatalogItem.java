/*
 * Shared base for priced catalogue entries. It owns six string fields and parcels them in a fixed
 * order; subclasses call super for both reading and writing and append their own fields after
 * these. getAvatar turns the stored relative path into a full address using the app's configured
 * file server base.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.Application;

/**
 * What a service and a package share: a priced catalogue item of a category. Subclasses add
 * their own field and CREATOR.
 */
public abstract class CatalogItem implements Parcelable {
    private String name;
    private String code;
    private String price;
    private String category_name;
    private String note;
    private String avatar;

    /**
     * Subclass no-arg constructors reach this implicitly, so every shared field starts as "".
     */
    protected CatalogItem() {
        this.name = "";
        this.code = "";
        this.price = "";
        this.category_name = "";
        this.note = "";
        this.avatar = "";
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CatalogItem(Parcel in) {
        // Subclasses must call this before reading their own fields, because writeToParcel writes
        // these six before anything a subclass appends.
        name = in.readString();
        code = in.readString();
        price = in.readString();
        category_name = in.readString();
        note = in.readString();
        avatar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(price);
        dest.writeString(category_name);
        dest.writeString(note);
        dest.writeString(avatar);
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

    public String getCategory_name() {
        return category_name;
    }

    public String getNote() {
        return note;
    }

    /**
     * The stored relative path prefixed with the file server base (Config.getFile() ends in "/");
     * null gives "".
     */
    public String getAvatar() {
        // The base is looked up on every call rather than stored. An empty avatar still gets the
        // base prefixed, so only null gives "". For example, "a.png" becomes the base followed by
        // "a.png".
        return avatar == null ? "" : Application.getInstance().getConfig().getFile() + avatar;
    }
}
