/*
 * Stores a notification both as a Realm database object keyed by id and as a Parcelable that can
 * be passed between Android components. Each notification carries company, store, object, message,
 * employee, date and send fields as Strings, plus a boolean read flag. Parcel reading and writing
 * are a matched pair that must keep the same field order. The string constants give the kind codes
 * as text.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Notification extends RealmObject implements Parcelable {
    /**
     * Kind codes are Strings, so they must be compared with equals against a String such as "2",
     * not with an int.
     */
    public static final String SYSTEM_MESSAGE = "0";
    public static final String BIRTH_DATE = "1";
    public static final String BOOKING = "2";
    public static final String ORDER = "3";

    /**
     * Realm uses id as the primary key, so two notifications stored with the same id refer to one
     * record.
     */
    @PrimaryKey
    private String id;
    private String company_id;
    private String store_id;
    private String object_id;
    private String object_type;
    private String message;
    private String employee_id;
    private String created_date;
    private String send;
    /**
     * Part of the parcel, written as one byte, 1 for true and 0 for false.
     */
    private boolean isRead;

    public Notification(String id, String company_id, String store_id, String object_id, String object_type, String message, String employee_id, String created_date, String send, boolean isRead) {
        this.id = id;
        this.company_id = company_id;
        this.store_id = store_id;
        this.object_id = object_id;
        this.object_type = object_type;
        this.message = message;
        this.employee_id = employee_id;
        this.created_date = created_date;
        this.send = send;
        this.isRead = isRead;
    }

    /**
     * Realm needs a public no-arg constructor. Every object made this way shares the id "", so
     * give each one its own id before storing it.
     */
    public Notification() {
        this.id = "";
        this.company_id = "";
        this.store_id = "";
        this.object_id = "";
        this.object_type = "";
        this.message = "";
        this.employee_id = "";
        this.created_date = "";
        this.send = "";
        this.isRead = false;
    }

    /**
     * Reads the nine strings in writeToParcel's order, then the byte; any non-zero byte means
     * read.
     */
    protected Notification(Parcel in) {
        id = in.readString();
        company_id = in.readString();
        store_id = in.readString();
        object_id = in.readString();
        object_type = in.readString();
        message = in.readString();
        employee_id = in.readString();
        created_date = in.readString();
        send = in.readString();
        // Uses != 0 rather than == 1, so any non-zero byte counts as read.
        isRead = in.readByte() != 0;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(company_id);
        dest.writeString(store_id);
        dest.writeString(object_id);
        dest.writeString(object_type);
        dest.writeString(message);
        dest.writeString(employee_id);
        dest.writeString(created_date);
        dest.writeString(send);
        // One byte keeps the flag compact and pairs with readByte() != 0 on the reading side.
        dest.writeByte((byte) (isRead ? 1 : 0));
    }
}
