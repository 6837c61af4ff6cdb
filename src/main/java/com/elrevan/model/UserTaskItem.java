/*
 * Represents one user assigned to a task, able to be parcelled between components and shown as a
 * chip through the materialchips ChipInterface. The chip label is the full name, and both the chip
 * id and the info text come from the id field. No avatar is supplied. user_id and internal_id are
 * only carried through the Parcel.
 */
package com.elrevan.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.pchmn.materialchips.model.ChipInterface;

public class UserTaskItem implements Parcelable, ChipInterface {
    public static final Creator<UserTaskItem> CREATOR = new Creator<UserTaskItem>() {
        @Override
        public UserTaskItem createFromParcel(Parcel in) {
            return new UserTaskItem(in);
        }

        @Override
        public UserTaskItem[] newArray(int size) {
            return new UserTaskItem[size];
        }
    };
    protected String id;
    protected String user_id;
    protected String fullname;
    protected String internal_id;

    public UserTaskItem(String id, String user_id, String fullname, String internal_id) {
        this.id = id;
        this.user_id = user_id;
        this.fullname = fullname;
        this.internal_id = internal_id;
    }

    public UserTaskItem() {
        this.id = "";
        this.user_id = "";
        this.fullname = "";
        this.internal_id = "";
    }

    /**
     * Reads in the same order that writeToParcel writes: id, user_id, fullname, internal_id.
     */
    protected UserTaskItem(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        fullname = in.readString();
        internal_id = in.readString();
    }

    @Override
    public Object getId() {
        return id;
    }

    @Override
    public Uri getAvatarUri() {
        // No avatar is supplied, either as a Uri or as a Drawable.
        return null;
    }

    @Override
    public Drawable getAvatarDrawable() {
        return null;
    }

    @Override
    public String getLabel() {
        return fullname;
    }

    @Override
    public String getInfo() {
        // Returns the same id field as getId, not user_id or internal_id.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor.
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(fullname);
        dest.writeString(internal_id);
    }
}
