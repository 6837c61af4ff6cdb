/*
 * Extends Account with five display fields and adapts the result to the chip library's
 * ChipInterface, so employees can be picked and shown as chips labelled with their full name.
 * Parcel reading and writing both go through Account first and then the five strings, so the two
 * sides must change together, and any subclass's fields must come after them. A transient flag
 * tracks selection in the picker. Equality and hashing go only by id, so the same employee loaded
 * twice matches in sets, lists and maps.
 */
package com.elrevan.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.pchmn.materialchips.model.ChipInterface;

/**
 * An employee: the Account fields plus the names of its type, store, position and department,
 * and its birthday. Shown as a chip whose info is the id (joined into Task.assignees/followers).
 * Parceled as the Account part followed by the 5 own fields; EmployeeProfile appends its own
 * after them. Two employees are equal when their ids are.
 */
public class Employee extends Account implements Parcelable, ChipInterface {
    private String type_name;
    private String store_name;
    private String position_name;
    private String department_name;
    private String birthday;
    /**
     * Selection mark of the employee picker; not part of the JSON.
     */
    private transient boolean choosed;

    /**
     * Account's no-arg constructor runs first. The five own fields then start as "", and choosed
     * starts as false.
     */
    public Employee() {
        this.type_name = "";
        this.store_name = "";
        this.position_name = "";
        this.department_name = "";
        this.birthday = "";
    }

    /**
     * Sets only the five own fields; the Account part is whatever Account's no-arg constructor
     * leaves.
     */
    public Employee(String type_name, String store_name, String position_name, String department_name, String birthday) {
        this.type_name = type_name;
        this.store_name = store_name;
        this.position_name = position_name;
        this.department_name = department_name;
        this.birthday = birthday;
    }

    public Employee(String id, String username, String password, String company_id, String department_id, String office_id, String store_id, String user_id, String type, String position_id, String internal_id, String fullname, String phone, String job_title, String address, String job_description, String region_id, String creator_id, String manager_id, String status, String email, String gender, String access_level, String avatar, String employee_id,
                    String type_name, String store_name, String position_name, String department_name, String birthday) {
        // Passes the 25 Account fields through in Account's constructor order. Because they are
        // all Strings, a swapped pair still compiles and silently lands in the wrong field.
        super(id, username, password, company_id, department_id, office_id, store_id, user_id, type, position_id, internal_id, fullname, phone, job_title, address, job_description, region_id, creator_id, manager_id, status, email, gender, access_level, avatar, employee_id);
        this.type_name = type_name;
        this.store_name = store_name;
        this.position_name = position_name;
        this.department_name = department_name;
        this.birthday = birthday;
    }

    /**
     * Reads the Account part, then the 5 own fields, in the order writeToParcel writes them.
     */
    protected Employee(Parcel in) {
        // super(in) must run first because Account's fields come first in the parcel. The five
        // reads after it then consume the strings that writeToParcel appended.
        super(in);
        type_name = in.readString();
        store_name = in.readString();
        position_name = in.readString();
        department_name = in.readString();
        birthday = in.readString();
    }

    /**
     * Reads only the Account part from the parcel; the 5 own fields are the given values.
     */
    public Employee(Parcel in, String type_name, String store_name, String position_name, String department_name, String birthday) {
        // Any strings written after the Account part, including Employee's own five, are left
        // unread here, so the caller controls what is read next from the parcel.
        super(in);
        this.type_name = type_name;
        this.store_name = store_name;
        this.position_name = position_name;
        this.department_name = department_name;
        this.birthday = birthday;
    }

    /**
     * CREATOR always builds a plain Employee through the Parcel constructor, reading Account's
     * fields and then the five own fields.
     */
    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel in) {
            return new Employee(in);
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes Account's fields first, then the five own fields. choosed is not written, so an
        // unparceled Employee always arrives unselected.
        super.writeToParcel(dest, flags);
        dest.writeString(type_name);
        dest.writeString(store_name);
        dest.writeString(position_name);
        dest.writeString(department_name);
        dest.writeString(birthday);
    }

    public String getType_name() {
        return type_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    /**
     * The chip gets no avatar image, either as a Uri here or as a drawable below.
     */
    @Override
    public Uri getAvatarUri() {
        return null;
    }

    @Override
    public Drawable getAvatarDrawable() {
        return null;
    }

    /**
     * The chip's label is the full name held by Account.
     */
    @Override
    public String getLabel() {
        return getFullname();
    }

    /**
     * The id, which the task screens join into Task.assignees and Task.followers.
     */
    @Override
    public String getInfo() {
        return getId();
    }

    @Override
    public boolean equals(Object o) {
        // Two employees with null ids are never equal unless they are the same object. Because
        // instanceof is used, a subclass instance can equal a plain Employee with the same id.
        return o == this || (o instanceof Employee && getId() != null && getId().equals(((Employee) o).getId()));
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
        return getId() == null ? 0 : getId().hashCode();
    }
}
