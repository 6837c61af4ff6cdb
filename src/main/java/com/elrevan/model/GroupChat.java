/*
 * Holds one group chat's data and carries it between Android components as a Parcelable, including
 * its list of member Account objects. Several getters hide nulls behind defaults: "" for name,
 * member and last message, and "-1" for the creator id. The other getters return fields as stored.
 * Parcel reading and writing are a matched pair: writeToParcel emits ten strings and then the
 * member list, and the Parcel constructor reads them back in that same order. isMyMessage ties the
 * chat to the signed-in user through the Application singleton.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.Application;

import java.util.ArrayList;
import java.util.List;

public class GroupChat implements Parcelable {
    /**
     * The only value that marks a chat as not private. The comparison is exact and case-sensitive,
     * so "n" still counts as private.
     */
    private static final String PRIVATE_NO = "N";
    private String id;
    private String company_id;
    private String creator_id;
    private String name;
    private String created_at;
    private String modified_at;
    private String update_at;
    private String member;
    private String is_private;
    private String last_message;
    /**
     * Stays null until it is set, and can come back null from a parcel that carried a null list;
     * getMember_data covers that case.
     */
    private List<Account> member_data;

    public GroupChat(String id, String company_id, String creator_id, String name, String created_at, String modified_at, String update_at, String member, String is_private, String last_message) {
        this.id = id;
        this.company_id = company_id;
        this.creator_id = creator_id;
        this.name = name;
        this.created_at = created_at;
        this.modified_at = modified_at;
        this.update_at = update_at;
        this.member = member;
        this.is_private = is_private;
        this.last_message = last_message;
    }

    public GroupChat() {
    }

    public List<Account> getMember_data() {
        // Returns a new empty list when the field is null, so adding to that result does not
        // attach anyone to the chat; call setMember_data to store members.
        return member_data == null ? new ArrayList<>() : member_data;
    }

    public void setMember_data(List<Account> member_data) {
        this.member_data = member_data;
    }

    /**
     * Must read the same fields in the same order that writeToParcel writes them. Moving one read
     * shifts every later field, for example the name would land in creator_id.
     */
    protected GroupChat(Parcel in) {
        id = in.readString();
        company_id = in.readString();
        creator_id = in.readString();
        name = in.readString();
        created_at = in.readString();
        modified_at = in.readString();
        update_at = in.readString();
        member = in.readString();
        is_private = in.readString();
        last_message = in.readString();
        member_data = in.createTypedArrayList(Account.CREATOR);
    }

    public static final Creator<GroupChat> CREATOR = new Creator<GroupChat>() {
        @Override
        public GroupChat createFromParcel(Parcel in) {
            return new GroupChat(in);
        }

        @Override
        public GroupChat[] newArray(int size) {
            return new GroupChat[size];
        }
    };

    public String getId() {
        return id;
    }

    public boolean isPrivate() {
        // Null and every value except exactly "N" give true. For example "Y", "" and null are
        // private, and only "N" is not.
        return is_private == null || !is_private.equals(PRIVATE_NO);
    }

    public boolean isMyMessage() {
        // Uses getCreator_id rather than the field, so a missing creator compares as "-1" instead
        // of calling equals on null. It matches only when the current user's id is also "-1".
        return getCreator_id().equals(Application.getInstance().getCurrentAccount().getUser_id());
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

    public String getCreator_id() {
        return creator_id == null ? "-1" : creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getModified_at() {
        return modified_at;
    }

    public void setModified_at(String modified_at) {
        this.modified_at = modified_at;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public String getMember() {
        return member == null ? "" : member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getIs_private() {
        return is_private;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }

    public String getLast_message() {
        return last_message == null ? "" : last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(company_id);
        dest.writeString(creator_id);
        dest.writeString(name);
        dest.writeString(created_at);
        dest.writeString(modified_at);
        dest.writeString(update_at);
        dest.writeString(member);
        dest.writeString(is_private);
        dest.writeString(last_message);
        // Written last, after the ten strings, to line up with createTypedArrayList at the end of
        // the Parcel constructor.
        dest.writeTypedList(member_data);
    }
}
