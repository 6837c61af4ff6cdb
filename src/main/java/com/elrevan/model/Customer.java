/*
 * Holds one customer record as string fields. It passes between Android components as a Parcelable
 * and shows as a chip in the materialchips library through ChipInterface. The chip label is the
 * full name, the chip info is the id, and no avatar image is given to the chip. Parcelling writes
 * and reads all 35 fields in one fixed order, so writeToParcel and the Parcel constructor must
 * change together. Three getters shape their output: code and phone never return null, phone gains
 * a leading zero, and avatar is resolved against the configured file server address.
 */
package com.elrevan.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.pchmn.materialchips.model.ChipInterface;
import com.elrevan.Application;

/**
 * Customer Model
 */
public class Customer implements Parcelable, ChipInterface {
    /**
     * Serves both as the record id and, through getId and getInfo, as the chip's id and info.
     */
    private String id;
    private String company_id;
    private String creator_id;
    /**
     * The customer_type_id, customer_type_color, customer_type_code and customer_type_name fields
     * are set independently; nothing in this class keeps them consistent with each other.
     */
    private String customer_type_id;
    private String customer_status_id;
    private String account;
    private String customer_origon_id;
    /**
     * Kept as a string; any numeric use must parse it, and the no-argument constructor leaves it
     * empty.
     */
    private String point;
    /**
     * getCode turns a null value here into an empty string.
     */
    private String code;
    /**
     * Supplies the chip label through getLabel.
     */
    private String fullname;
    private String gender;
    private String region_id;
    private String address ;
    /**
     * Stored raw; getPhone adds a leading zero on read when it is missing.
     */
    private String phone;// phone
    private String email;
    private String birthday;
    private String sub_region_id;
    private String company;
    private String country;
    private String tag;
    private String note;
    /**
     * Stored as given; getAvatar joins it after Config.getFile() on every read.
     */
    private String avatar;
    private String employees;
    /**
     * The date fields are plain strings; no parsing or format check happens in this class.
     */
    private String date_created;
    private String date_modified ;
    private String date_first_ordered;
    private String date_last_ordered;
    private String facebook;
    private String zalo;
    private String source;
    private String source_note;
    private String employee_fullname;
    private String customer_type_color;
    private String customer_type_code;
    private String customer_type_name;

    /**
     * Arguments are stored unchanged, so fields may be null; among the getters, only getCode,
     * getPhone and getAvatar turn a null into an empty string.
     */
    public Customer(String id, String company_id, String creator_id, String customer_type_id, String customer_status_id, String account, String customer_origon_id, String point, String code, String fullname, String gender, String region_id, String address, String phone, String email, String birthday, String sub_region_id, String company, String country, String tag, String note, String avatar, String employees, String date_created, String date_modified, String date_first_ordered, String date_last_ordered, String facebook, String zalo, String source, String source_note, String employee_fullname, String customer_type_color, String customer_type_code, String customer_type_name) {
        this.id = id;
        this.company_id = company_id;
        this.creator_id = creator_id;
        this.customer_type_id = customer_type_id;
        this.customer_status_id = customer_status_id;
        this.account = account;
        this.customer_origon_id = customer_origon_id;
        this.point = point;
        this.code = code;
        this.fullname = fullname;
        this.gender = gender;
        this.region_id = region_id;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.birthday = birthday;
        this.sub_region_id = sub_region_id;
        this.company = company;
        this.country = country;
        this.tag = tag;
        this.note = note;
        this.avatar = avatar;
        this.employees = employees;
        this.date_created = date_created;
        this.date_modified = date_modified;
        this.date_first_ordered = date_first_ordered;
        this.date_last_ordered = date_last_ordered;
        this.facebook = facebook;
        this.zalo = zalo;
        this.source = source;
        this.source_note = source_note;
        this.employee_fullname = employee_fullname;
        this.customer_type_color = customer_type_color;
        this.customer_type_code = customer_type_code;
        this.customer_type_name = customer_type_name;
    }

    /**
     * Empty-string defaults keep every getter non-null for a new record; with these values
     * getPhone returns "0" and getAvatar returns just the file address with its trailing slash.
     */
    public Customer() {
        this.id = "";
        this.company_id = "";
        this.creator_id = "";
        this.customer_type_id = "";
        this.customer_status_id = "";
        this.account = "";
        this.customer_origon_id = "";
        this.point = "";
        this.code = "";
        this.fullname = "";
        this.gender = "";
        this.region_id = "";
        this.address = "";
        this.phone = "";
        this.email = "";
        this.birthday = "";
        this.sub_region_id = "";
        this.company = "";
        this.country = "";
        this.tag = "";
        this.note = "";
        this.avatar = "";
        this.employees = "";
        this.date_created = "";
        this.date_modified = "";
        this.date_first_ordered = "";
        this.date_last_ordered = "";
        this.facebook = "";
        this.zalo = "";
        this.source = "";
        this.source_note = "";
        this.employee_fullname = "";
        this.customer_type_color = "";
        this.customer_type_code = "";
        this.customer_type_name = "";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel strings carry no names,
     * so any reordered or added field must be mirrored in both places or values shift into the
     * wrong fields.
     */
    protected Customer(Parcel in) {
        id = in.readString();
        company_id = in.readString();
        creator_id = in.readString();
        customer_type_id = in.readString();
        customer_status_id = in.readString();
        account = in.readString();
        customer_origon_id = in.readString();
        point = in.readString();
        code = in.readString();
        fullname = in.readString();
        gender = in.readString();
        region_id = in.readString();
        address = in.readString();
        phone = in.readString();
        email = in.readString();
        birthday = in.readString();
        sub_region_id = in.readString();
        company = in.readString();
        country = in.readString();
        tag = in.readString();
        note = in.readString();
        avatar = in.readString();
        employees = in.readString();
        date_created = in.readString();
        date_modified = in.readString();
        date_first_ordered = in.readString();
        date_last_ordered = in.readString();
        facebook = in.readString();
        zalo = in.readString();
        source = in.readString();
        source_note = in.readString();
        employee_fullname = in.readString();
        customer_type_color = in.readString();
        customer_type_code = in.readString();
        customer_type_name = in.readString();
    }

    @Override
    public String getId() {
        // This single method is both the ChipInterface id and the model's id getter, and it
        // returns the raw field.
        return this.id;
    }

    @Override
    public Uri getAvatarUri() {
        // No avatar URI reaches the chip, even when avatar is set; the address built by getAvatar
        // is not used here.
        return null;
    }

    @Override
    public Drawable getAvatarDrawable() {
        // Likewise returns null, so chips for customers have no drawable either.
        return null;
    }

    @Override
    public String getLabel() {
        // The label is the raw full name, which can be null when the full constructor or a Parcel
        // supplied null.
        return getFullname();
    }

    @Override
    public String getInfo() {
        // Chip info reuses the id rather than a separate field.
        return getId();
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
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCustomer_type_id() {
        return customer_type_id;
    }

    public void setCustomer_type_id(String customer_type_id) {
        this.customer_type_id = customer_type_id;
    }

    public String getCustomer_status_id() {
        return customer_status_id;
    }

    public void setCustomer_status_id(String customer_status_id) {
        this.customer_status_id = customer_status_id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCustomer_origon_id() {
        return customer_origon_id;
    }

    public void setCustomer_origon_id(String customer_origon_id) {
        this.customer_origon_id = customer_origon_id;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getCode() {
        // Null becomes an empty string so callers can concatenate or compare without a null check.
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        // Nested ternary: null gives an empty string, a value already starting with 0 is returned
        // unchanged, and anything else is prefixed. For example "912345678" becomes "0912345678",
        // and an empty phone becomes "0".
        return phone == null ? "" : phone.startsWith("0") ? phone : "0" + phone;
    }

    public void setPhone(String phone) {
        // Stores the raw value; the leading-zero step happens only on read, so the Parcel carries
        // the phone as set.
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSub_region_id() {
        return sub_region_id;
    }

    public void setSub_region_id(String sub_region_id) {
        this.sub_region_id = sub_region_id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAvatar() {
        // Null gives an empty string; otherwise the path is appended to Config.getFile(), which
        // always ends in a slash, so avatar "a.png" with file "x" yields "x/a.png".
        return avatar == null ? "" : Application.getInstance().getConfig().getFile() + avatar;
    }

    public void setAvatar(String avatar) {
        // Stores the path unresolved; because getAvatar rebuilds the address on each call, a later
        // change to the file server setting affects existing customers.
        this.avatar = avatar;
    }

    public String getEmployees() {
        return employees;
    }

    public void setEmployees(String employees) {
        this.employees = employees;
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

    public String getDate_first_ordered() {
        return date_first_ordered;
    }

    public void setDate_first_ordered(String date_first_ordered) {
        this.date_first_ordered = date_first_ordered;
    }

    public String getDate_last_ordered() {
        return date_last_ordered;
    }

    public void setDate_last_ordered(String date_last_ordered) {
        this.date_last_ordered = date_last_ordered;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getZalo() {
        return zalo;
    }

    public void setZalo(String zalo) {
        this.zalo = zalo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource_note() {
        return source_note;
    }

    public void setSource_note(String source_note) {
        this.source_note = source_note;
    }

    public String getEmployee_fullname() {
        return employee_fullname;
    }

    public void setEmployee_fullname(String employee_fullname) {
        this.employee_fullname = employee_fullname;
    }

    public String getCustomer_type_color() {
        return customer_type_color;
    }

    public void setCustomer_type_color(String customer_type_color) {
        this.customer_type_color = customer_type_color;
    }

    public String getCustomer_type_code() {
        return customer_type_code;
    }

    public void setCustomer_type_code(String customer_type_code) {
        this.customer_type_code = customer_type_code;
    }

    public String getCustomer_type_name() {
        return customer_type_name;
    }

    public void setCustomer_type_name(String customer_type_name) {
        this.customer_type_name = customer_type_name;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout and must match the Parcel constructor field
        // for field; writeString accepts null, and readString returns it as null.
        dest.writeString(id);
        dest.writeString(company_id);
        dest.writeString(creator_id);
        dest.writeString(customer_type_id);
        dest.writeString(customer_status_id);
        dest.writeString(account);
        dest.writeString(customer_origon_id);
        dest.writeString(point);
        dest.writeString(code);
        dest.writeString(fullname);
        dest.writeString(gender);
        dest.writeString(region_id);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(birthday);
        dest.writeString(sub_region_id);
        dest.writeString(company);
        dest.writeString(country);
        dest.writeString(tag);
        dest.writeString(note);
        dest.writeString(avatar);
        dest.writeString(employees);
        dest.writeString(date_created);
        dest.writeString(date_modified);
        dest.writeString(date_first_ordered);
        dest.writeString(date_last_ordered);
        dest.writeString(facebook);
        dest.writeString(zalo);
        dest.writeString(source);
        dest.writeString(source_note);
        dest.writeString(employee_fullname);
        dest.writeString(customer_type_color);
        dest.writeString(customer_type_code);
        dest.writeString(customer_type_name);
    }

    /**
     * Parcelable requires this creator to rebuild Customer objects, and createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            // Only allocates the array; its elements stay null until filled.
            return new Customer[size];
        }
    };


}
