/*
 * Holds one task record as strings and turns its status and priority codes into labels and colors
 * for display. Priority codes "0" to "4" and status letters A, I, P and C are matched by string
 * switches in getStatusContent, getPriorityColor and getPriorityContent, each of which first
 * replaces a null code with "" in the field itself. Colors and labels come from app resources when
 * the class is first loaded, so the Application instance must exist by then. writeToParcel and the
 * Parcel constructor move all seventeen fields in one fixed order, and TaskDetail builds on the
 * protected fields and constructors.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.Application;
import com.elrevan.R;

public class Task implements Parcelable {
    /**
     * Codes are strings because the status and priority fields are strings; the switches below
     * compare them by equals, so "03" or " 3" match no priority.
     */
    public static final String PRIORITY_NONE = "0", PRIORITY_LOW = "1", PRIORITY_MEDIUM = "2", PRIORITY_HIGH = "3", PRIORITY_EMERGENCY = "4", STATUS_A = "A", STATUS_I = "I", STATUS_P = "P", STATUS_C = "C";

    /**
     * Colors for each priority, read as resolved color ints once at class initialization.
     */
    public static final int PRIORITY_NONE_COLOR = Application.getInstance().getResources().getColor(R.color.priority_none), PRIORITY_LOW_COLOR = Application.getInstance().getResources().getColor(R.color.priority_low), PRIORITY_MEDIUM_COLOR = Application.getInstance().getResources().getColor(R.color.priority_med), PRIORITY_HIGH_COLOR = Application.getInstance().getResources().getColor(R.color.priority_hi), PRIORITY_EMERGENCY_COLOR = Application.getInstance().getResources().getColor(R.color.priority_emergency);

    /**
     * Localized labels for each status letter and priority level, also read once at class load.
     */
    public static final String STATUS_A_CONTENT = Application.getInstance().getString(R.string.status_a), STATUS_I_CONTENT = Application.getInstance().getString(R.string.status_i), STATUS_P_CONTENT = Application.getInstance().getString(R.string.status_p), STATUS_C_CONTENT = Application.getInstance().getString(R.string.status_d), PRIORITY_NONE_CONTENT = Application.getInstance().getString(R.string.priority_none_content), PRIORITY_LOW_CONTENT = Application.getInstance().getString(R.string.priority_low_content), PRIORITY_MED_CONTENT = Application.getInstance().getString(R.string.priority_med_content), PRIORITY_HIGH_CONTENT = Application.getInstance().getString(R.string.priority_high_content), PRIORITY_EMERGENCY_CONTENT = Application.getInstance().getString(R.string.priority_emergency_content);

    /**
     * Protected so TaskDetail can use them; each holds raw text, parsed only by the helpers below.
     */
    protected String id, company_id, status, title, followers, priority, creator_id, assignees, due_date, content, customers, label, date_created, date_modified, date_responsed, modifier_id,employee_name;

    /**
     * Assigns each argument unchanged, nulls included; the getters that guard against null then
     * return "" for them.
     */
    public Task(String id, String company_id, String status, String title, String followers, String priority, String creator_id, String assignees, String due_date, String content, String customers, String label, String date_created, String date_modified, String date_responsed, String modifier_id,String employee_name) {
        this.id = id;
        this.company_id = company_id;
        this.status = status;
        this.title = title;
        this.followers = followers;
        this.priority = priority;
        this.creator_id = creator_id;
        this.assignees = assignees;
        this.due_date = due_date;
        this.content = content;
        this.customers = customers;
        this.label = label;
        this.date_created = date_created;
        this.date_modified = date_modified;
        this.date_responsed = date_responsed;
        this.modifier_id = modifier_id;
        this.employee_name = employee_name;
    }

    /**
     * Starts every field as "" instead of null, so the display helpers hit no case and return
     * their defaults.
     */
    public Task() {
        this.id = "";
        this.company_id = "";
        this.status = "";
        this.title = "";
        this.followers = "";
        this.priority = "";
        this.creator_id = "";
        this.assignees = "";
        this.due_date = "";
        this.content = "";
        this.customers = "";
        this.label = "";
        this.date_created = "";
        this.date_modified = "";
        this.date_responsed = "";
        this.modifier_id = "";
        this.employee_name = "";
    }


    /**
     * Reads in exactly the order writeToParcel writes; any field change must be made in both
     * places, or later fields shift.
     */
    protected Task(Parcel in) {
        id = in.readString();
        company_id = in.readString();
        status = in.readString();
        title = in.readString();
        followers = in.readString();
        priority = in.readString();
        creator_id = in.readString();
        assignees = in.readString();
        due_date = in.readString();
        content = in.readString();
        customers = in.readString();
        label = in.readString();
        date_created = in.readString();
        date_modified = in.readString();
        date_responsed = in.readString();
        modifier_id = in.readString();
        employee_name = in.readString();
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

    public String getStatus() {
        return status;
    }

    /**
     * Only status "C" counts as done; null and every other value, including lowercase "c", give
     * false.
     */
    public boolean isDone() {
        return status == null ? false : status.equals(STATUS_C);
    }

    /**
     * Null is swapped for "" before the switch because switching on a null string throws
     * NullPointerException; the swap is stored in the field, so a later writeToParcel writes ""
     * instead of null. Status "P" gives STATUS_P_CONTENT, and an unknown letter gives "".
     */
    public String getStatusContent() {
        String content = "";
        status = status == null ? "" : status;

        switch (status) {
            case STATUS_A:
                content = STATUS_A_CONTENT;
                break;
            case STATUS_C:
                content = STATUS_C_CONTENT;
                break;
            case STATUS_I:
                content = STATUS_I_CONTENT;
                break;
            case STATUS_P:
                content = STATUS_P_CONTENT;
                break;


        }
        return content;
    }

    /**
     * Starts from the none color so unknown or empty codes still get one; e.g. "3" gives
     * PRIORITY_HIGH_COLOR and "7" gives PRIORITY_NONE_COLOR. Like getStatusContent, it stores ""
     * into priority when that was null.
     */
    public int getPriorityColor() {
        int color = PRIORITY_NONE_COLOR;
        priority = priority == null ? "" : priority;

        switch (priority) {
            case PRIORITY_NONE:
                color = PRIORITY_NONE_COLOR;
                break;
            case PRIORITY_LOW:
                color = PRIORITY_LOW_COLOR;
                break;
            case PRIORITY_MEDIUM:
                color = PRIORITY_MEDIUM_COLOR;
                break;
            case PRIORITY_HIGH:
                color = PRIORITY_HIGH_COLOR;
                break;
            case PRIORITY_EMERGENCY:
                color = PRIORITY_EMERGENCY_COLOR;
                break;
        }

        return color;
    }

    /**
     * Mirrors getPriorityColor for labels: "1" gives PRIORITY_LOW_CONTENT, while null, "" or an
     * unlisted code gives PRIORITY_NONE_CONTENT.
     */
    public String getPriorityContent() {
        String content = PRIORITY_NONE_CONTENT;
        priority = priority == null ? "" : priority;

        switch (priority) {
            case PRIORITY_NONE:
                content = PRIORITY_NONE_CONTENT;
                break;
            case PRIORITY_LOW:
                content = PRIORITY_LOW_CONTENT;
                break;
            case PRIORITY_MEDIUM:
                content = PRIORITY_MED_CONTENT;
                break;
            case PRIORITY_HIGH:
                content = PRIORITY_HIGH_CONTENT;
                break;
            case PRIORITY_EMERGENCY:
                content = PRIORITY_EMERGENCY_CONTENT;
                break;
        }

        return content;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public String getPriority() {
        return priority;
    }

    public int getPriorityValue() {
        return Application.getInstance().convertStringToNumberInt(priority);
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getAssignees() {
        return assignees;
    }

    public void setAssignees(String assignees) {
        this.assignees = assignees;
    }

    /**
     * Returns "" for null so callers can use the value without a check; the field itself stays
     * null.
     */
    public String getDue_date() {
        return due_date == null ? "" : due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    /**
     * Same null-to-"" rule as getDue_date.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomers() {
        return customers;
    }

    public void setCustomers(String customers) {
        this.customers = customers;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getDate_responsed() {
        return date_responsed;
    }

    public void setDate_responsed(String date_responsed) {
        this.date_responsed = date_responsed;
    }

    public String getModifier_id() {
        return modifier_id;
    }

    public void setModifier_id(String modifier_id) {
        this.modifier_id = modifier_id;
    }

    /**
     * Null reads as "" here too, but writeToParcel still writes the stored value, null included.
     */
    public String getEmployee_name() {
        return employee_name == null ? "" : employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire layout the Parcel constructor relies on; readString gives back null
     * for a written null, so nulls survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(company_id);
        dest.writeString(status);
        dest.writeString(title);
        dest.writeString(followers);
        dest.writeString(priority);
        dest.writeString(creator_id);
        dest.writeString(assignees);
        dest.writeString(due_date);
        dest.writeString(content);
        dest.writeString(customers);
        dest.writeString(label);
        dest.writeString(date_created);
        dest.writeString(date_modified);
        dest.writeString(date_responsed);
        dest.writeString(modifier_id);
        dest.writeString(employee_name);
    }

    /**
     * Builds tasks through the Parcel constructor; Android finds this field by name when
     * unparcelling.
     */
    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };
}
