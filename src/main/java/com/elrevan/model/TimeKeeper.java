/*
 * Holds one shift record with check-in and check-out times and photos, shift date and start and
 * end times, and carries it between Android components as a Parcelable. Some getters replace a
 * null field with a placeholder and write that placeholder back into the field, so a later
 * writeToParcel sends the placeholder instead of null. The photo getters return a full path built
 * from the configured file base, not the stored file name. The Parcel constructor and
 * writeToParcel must handle the fields in the same order.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.Application;

public class TimeKeeper implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor, and
     * to allocate typed arrays.
     */
    public static final Creator<TimeKeeper> CREATOR = new Creator<TimeKeeper>() {
        @Override
        public TimeKeeper createFromParcel(Parcel in) {
            return new TimeKeeper(in);
        }

        @Override
        public TimeKeeper[] newArray(int size) {
            return new TimeKeeper[size];
        }
    };
    private String id;
    private String name;
    private String color;
    private String shift_date;
    private String check_in_time;
    private String check_out_time;
    private String check_in_photo;
    private String check_out_photo;
    private String start_time;
    private String end_time;

    public TimeKeeper(String id, String name, String color, String shift_date, String check_in_time, String check_out_time, String check_in_photo, String check_out_photo, String start_time, String end_time) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.shift_date = shift_date;
        this.check_in_time = check_in_time;
        this.check_out_time = check_out_time;
        this.check_in_photo = check_in_photo;
        this.check_out_photo = check_out_photo;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    /**
     * Every field starts as "", so getters that do no null check, such as getColor or
     * getShift_date, return "" rather than null on a default instance.
     */
    public TimeKeeper() {
        this.id = "";
        this.name = "";
        this.color = "";
        this.shift_date = "";
        this.check_in_time = "";
        this.check_out_time = "";
        this.check_in_photo = "";
        this.check_out_photo = "";
        this.start_time = "";
        this.end_time = "";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a field added to one side
     * must be added at the same position on the other.
     */
    protected TimeKeeper(Parcel in) {
        id = in.readString();
        name = in.readString();
        color = in.readString();
        shift_date = in.readString();
        check_in_time = in.readString();
        check_out_time = in.readString();
        check_in_photo = in.readString();
        check_out_photo = in.readString();
        start_time = in.readString();
        end_time = in.readString();
    }

    public String getCheck_in_photo() {
        // Builds the full path from the configured file base plus "upload/worktracking/" plus the
        // stored name; with base B and name "a.jpg" the result is B + "upload/worktracking/a.jpg",
        // and a null name gives just the folder path.
        String check_in_photo = Application.getInstance().getConfig().getFile() + "upload/worktracking/" + (this.check_in_photo == null ? "" : this.check_in_photo);
        // Stores back the bare normalized name, not the built path, so repeated calls never prefix
        // the path twice.
        this.check_in_photo = (this.check_in_photo == null ? "" : this.check_in_photo);
        return check_in_photo;
    }

    public void setCheck_in_photo(String check_in_photo) {
        this.check_in_photo = check_in_photo;
    }

    public String getCheck_out_photo() {
        // Same path building as the check-in photo, under the same folder.
        String check_out_photo = Application.getInstance().getConfig().getFile() + "upload/worktracking/" + (this.check_out_photo == null ? "" : this.check_out_photo);
        this.check_out_photo = (this.check_out_photo == null ? "" : this.check_out_photo);
        return check_out_photo;
    }

    public void setCheck_out_photo(String check_out_photo) {
        this.check_out_photo = check_out_photo;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        // A null name becomes "" and stays "" in the field from then on.
        name = (name == null ? "" : name);
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getShift_date() {
        return shift_date;
    }

    public void setShift_date(String shift_date) {
        this.shift_date = shift_date;
    }

    public String getCheck_in_time() {
        // A null time is shown as "-", and the field keeps "-" after this call, so writeToParcel
        // then sends "-" instead of null.
        check_in_time = (check_in_time == null ? "-" : check_in_time);
        return check_in_time;
    }

    public void setCheck_in_time(String check_in_time) {
        this.check_in_time = check_in_time;
    }

    public String getCheck_out_time() {
        // Same "-" placeholder and write-back as the check-in time.
        check_out_time = (check_out_time == null ? "-" : check_out_time);
        return check_out_time;
    }

    public void setCheck_out_time(String check_out_time) {
        this.check_out_time = check_out_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the reads in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(color);
        dest.writeString(shift_date);
        dest.writeString(check_in_time);
        dest.writeString(check_out_time);
        dest.writeString(check_in_photo);
        dest.writeString(check_out_photo);
        dest.writeString(start_time);
        dest.writeString(end_time);
    }
}
