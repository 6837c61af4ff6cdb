/*
 * Holds one booking as plain strings and passes it between Android components as a Parcelable.
 * writeToParcel writes all 14 fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. A new Booking starts with every field set to "", so
 * its getters return "" rather than null until values are filled in. Apart from the getters, only
 * status can be changed after creation, through setStatus.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A customer's booking: on_date (yyyy-MM-dd) and on_time of the visit, status "0" waiting,
 * "1" processed, "2" cancelled. The whole object is the body of PUT /booking.
 */
public class Booking implements Parcelable {
    private String id;
    private String store_id;
    private String store_name;
    private String customer_id;
    private String customer_name;
    private String customer_phone;
    private String employee_id;
    private String employee_name;
    private String on_date;
    private String on_time;
    private String service;
    private String note;
    private String status;
    private String date_created;

    /**
     * Every field starts as "", so a booking built in code returns "" rather than null from its
     * getters until values are filled in.
     */
    public Booking() {
        this.id = "";
        this.store_id = "";
        this.store_name = "";
        this.customer_id = "";
        this.customer_name = "";
        this.customer_phone = "";
        this.employee_id = "";
        this.employee_name = "";
        this.on_date = "";
        this.on_time = "";
        this.service = "";
        this.note = "";
        this.status = "";
        this.date_created = "";
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Booking(Parcel in) {
        // The reads must match writeToParcel field for field. Reordering or adding a field on one
        // side only shifts every later value into the wrong field. A null written on the other
        // side comes back as null here, not "".
        id = in.readString();
        store_id = in.readString();
        store_name = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        customer_phone = in.readString();
        employee_id = in.readString();
        employee_name = in.readString();
        on_date = in.readString();
        on_time = in.readString();
        service = in.readString();
        note = in.readString();
        status = in.readString();
        date_created = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild bookings from a parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<Booking> CREATOR = new Creator<Booking>() {
        @Override
        public Booking createFromParcel(Parcel in) {
            return new Booking(in);
        }

        @Override
        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 14 fields as strings, in exactly the order the Parcel constructor reads them.
        dest.writeString(id);
        dest.writeString(store_id);
        dest.writeString(store_name);
        dest.writeString(customer_id);
        dest.writeString(customer_name);
        dest.writeString(customer_phone);
        dest.writeString(employee_id);
        dest.writeString(employee_name);
        dest.writeString(on_date);
        dest.writeString(on_time);
        dest.writeString(service);
        dest.writeString(note);
        dest.writeString(status);
        dest.writeString(date_created);
    }

    public String getId() {
        return id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getOn_date() {
        return on_date;
    }

    public String getOn_time() {
        return on_time;
    }

    public String getService() {
        return service;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    /**
     * This is the only setter, so status is the one field that can change on an existing Booking.
     * All other fields stay as they were read or unparceled.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate_created() {
        return date_created;
    }
}
