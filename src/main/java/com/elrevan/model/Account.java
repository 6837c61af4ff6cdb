/*
 * Holds one user's account record as 25 strings and moves it between components as a Parcelable.
 * The full constructor and the Parcel constructor fill every field, and the no-argument
 * constructor sets all of them to empty strings. After construction only store_id and avatar can
 * change. Two getters derive values: getAccessLevel turns access_level into an int with a
 * fallback, and getAvatar prefixes the stored avatar path with the configured file base.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.Application;

/**
 * The logged-in user, and the person part of an Employee. user_id is the chat and notification
 * identity, employee_id the id of the employee record. Parceled as the 25 fields in constructor
 * order; Employee and EmployeeProfile append their own fields after them. No name that
 * EmployeeProfile declares (date_created, date_modified, ...) may be declared here (Gson).
 */
public class Account implements Parcelable {
    /**
     * Access levels below this one ("0", "1") are managers; USER_VALUE and above are plain users.
     */
    public static final int USER_VALUE = 2;
    /**
     * All fields are strings, even ids and access_level. A field can be null when a constructor or
     * parcel passes null, and the plain getters return it unchanged.
     */
    private String id;
    private String username;
    private String password;
    private String company_id;
    private String department_id;
    private String office_id;
    private String store_id;
    private String user_id;
    private String type;
    private String position_id;
    private String internal_id;
    private String fullname;
    private String phone;
    private String job_title;
    private String address;
    private String job_description;
    private String region_id;
    private String creator_id;
    private String manager_id;
    private String status;
    private String email;
    private String gender;
    private String access_level;
    private String avatar;
    /**
     * employee_id is written and read last, so subclass fields follow it directly in the parcel.
     */
    private String employee_id;

    /**
     * Parameters follow the parcel order exactly; since all are String, swapping two still
     * compiles, so callers must keep the order.
     */
    public Account(String id, String username, String password, String company_id, String department_id, String office_id, String store_id, String user_id, String type, String position_id, String internal_id, String fullname, String phone, String job_title, String address, String job_description, String region_id, String creator_id, String manager_id, String status, String email, String gender, String access_level, String avatar, String employee_id) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.company_id = company_id;
        this.department_id = department_id;
        this.office_id = office_id;
        this.store_id = store_id;
        this.user_id = user_id;
        this.type = type;
        this.position_id = position_id;
        this.internal_id = internal_id;
        this.fullname = fullname;
        this.phone = phone;
        this.job_title = job_title;
        this.address = address;
        this.job_description = job_description;
        this.region_id = region_id;
        this.creator_id = creator_id;
        this.manager_id = manager_id;
        this.status = status;
        this.email = email;
        this.gender = gender;
        this.access_level = access_level;
        this.avatar = avatar;
        this.employee_id = employee_id;
    }

    /**
     * Every field starts as an empty string rather than null, so the plain getters never return
     * null for a default account.
     */
    public Account() {
        this.id = "";
        this.username = "";
        this.password = "";
        this.company_id = "";
        this.department_id = "";
        this.office_id = "";
        this.store_id = "";
        this.user_id = "";
        this.type = "";
        this.position_id = "";
        this.internal_id = "";
        this.fullname = "";
        this.phone = "";
        this.job_title = "";
        this.address = "";
        this.job_description = "";
        this.region_id = "";
        this.creator_id = "";
        this.manager_id = "";
        this.status = "";
        this.email = "";
        this.gender = "";
        this.access_level = "";
        this.avatar = "";
        this.employee_id = "";
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Account(Parcel in) {
        // Must stay in step with writeToParcel: reading one field out of order shifts every later
        // value, including the fields subclasses read after these.
        id = in.readString();
        username = in.readString();
        password = in.readString();
        company_id = in.readString();
        department_id = in.readString();
        office_id = in.readString();
        store_id = in.readString();
        user_id = in.readString();
        type = in.readString();
        position_id = in.readString();
        internal_id = in.readString();
        fullname = in.readString();
        phone = in.readString();
        job_title = in.readString();
        address = in.readString();
        job_description = in.readString();
        region_id = in.readString();
        creator_id = in.readString();
        manager_id = in.readString();
        status = in.readString();
        email = in.readString();
        gender = in.readString();
        access_level = in.readString();
        avatar = in.readString();
        employee_id = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild an Account from a parcel or make typed
     * arrays; it always builds an Account, never a subclass.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the matching readString gives null back, so null fields
        // survive the round trip.
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(company_id);
        dest.writeString(department_id);
        dest.writeString(office_id);
        dest.writeString(store_id);
        dest.writeString(user_id);
        dest.writeString(type);
        dest.writeString(position_id);
        dest.writeString(internal_id);
        dest.writeString(fullname);
        dest.writeString(phone);
        dest.writeString(job_title);
        dest.writeString(address);
        dest.writeString(job_description);
        dest.writeString(region_id);
        dest.writeString(creator_id);
        dest.writeString(manager_id);
        dest.writeString(status);
        dest.writeString(email);
        dest.writeString(gender);
        dest.writeString(access_level);
        dest.writeString(avatar);
        dest.writeString(employee_id);
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getOffice_id() {
        return office_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getType() {
        return type;
    }

    public String getPosition_id() {
        return position_id;
    }

    public String getInternal_id() {
        return internal_id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPhone() {
        return phone;
    }

    public String getJob_title() {
        return job_title;
    }

    public String getAddress() {
        return address;
    }

    public String getJob_description() {
        return job_description;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getManager_id() {
        return manager_id;
    }

    public String getStatus() {
        return status;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Stores the path relative to the file base; getAvatar adds the base on each read, so a full
     * address here would get the base prefixed a second time.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    /**
     * Parses access_level; text that is not a number counts as USER_VALUE (a plain user).
     */
    public int getAccessLevel() {
        // Examples: "0" gives 0 and "1" gives 1 (managers); "abc", " 1" with a leading space, or
        // null all make parseInt throw NumberFormatException and give 2.
        try {
            return Integer.parseInt(access_level);
        } catch (Exception e) {
            return USER_VALUE;
        }
    }

    /**
     * The stored relative path prefixed with the file server base (Config.getFile() ends in "/");
     * null gives "". setAvatar takes the relative path.
     */
    public String getAvatar() {
        // Example: with getFile() returning "B/" and avatar "img/a.png", the result is
        // "B/img/a.png". The base is read on every call, so Application and its config must be
        // ready whenever this runs.
        return avatar == null ? "" : Application.getInstance().getConfig().getFile() + avatar;
    }
}
