/*
 * Holds one customer package record as string fields and passes it between Android components as a
 * Parcelable. Every getter returns its field as stored, with no normalisation. Values such as
 * quantity, dates and is_deleted therefore stay raw strings for callers to interpret. The
 * no-argument constructor starts every field as an empty string, while the full and Parcel
 * constructors can leave fields null. writeToParcel and the Parcel constructor share one fixed
 * order of 17 strings that must stay in step.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerPackage implements Parcelable {
    private String id;
    private String company_id;
    private String creator_id;
    private String customer_id;
    /**
     * package_code and code are separate fields; the class never copies one into the other.
     */
    private String package_code ;
    /**
     * Kept as a string; parse before arithmetic, and expect an empty string from the no-argument
     * constructor.
     */
    private String quantity ;
    private String date_created;
    private String date_expire;
    private String date_modified;
    private String store_id;
    private String type;
    private String package_id;
    /**
     * A flag held as a string; nothing here maps it to a boolean, unlike Config.isRequireUpdate.
     */
    private String is_deleted ;
    private String note ;
    private String order_id ;
    private String name ;// Ten package
    private String code;

    /**
     * Empty-string defaults mean a new package has no null fields, so getters can be used without
     * null checks.
     */
    public CustomerPackage() {
        this.id = "";
        this.company_id = "";
        this.creator_id = "";
        this.customer_id = "";
        this.package_code = "";
        this.quantity = "";
        this.date_created = "";
        this.date_expire = "";
        this.date_modified = "";
        this.store_id = "";
        this.type = "";
        this.package_id = "";
        this.is_deleted = "";
        this.note = "";
        this.order_id = "";
        this.name = "";
        this.code = "";
    }

    /**
     * Stores arguments unchanged; unlike the no-argument constructor, it can leave fields null.
     */
    public CustomerPackage(String id, String company_id, String creator_id, String customer_id, String package_code, String quantity, String date_created, String date_expire, String date_modified, String store_id, String type, String package_id, String is_deleted, String note, String order_id, String name, String code) {
        this.id = id;
        this.company_id = company_id;
        this.creator_id = creator_id;
        this.customer_id = customer_id;
        this.package_code = package_code;
        this.quantity = quantity;
        this.date_created = date_created;
        this.date_expire = date_expire;
        this.date_modified = date_modified;
        this.store_id = store_id;
        this.type = type;
        this.package_id = package_id;
        this.is_deleted = is_deleted;
        this.note = note;
        this.order_id = order_id;
        this.name = name;
        this.code = code;
    }

    /**
     * Reads exactly the 17 strings writeToParcel writes, in the same order from id through code; a
     * mismatch shifts every later value into the wrong field.
     */
    protected CustomerPackage(Parcel in) {
        id = in.readString();
        company_id = in.readString();
        creator_id = in.readString();
        customer_id = in.readString();
        package_code = in.readString();
        quantity = in.readString();
        date_created = in.readString();
        date_expire = in.readString();
        date_modified = in.readString();
        store_id = in.readString();
        type = in.readString();
        package_id = in.readString();
        is_deleted = in.readString();
        note = in.readString();
        order_id = in.readString();
        name = in.readString();
        code = in.readString();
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

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public String getQuantity() {
        // Returned unparsed, so an empty string from the no-argument constructor or null from the
        // other constructors reaches the caller as is.
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getDate_expire() {
        return date_expire;
    }

    public void setDate_expire(String date_expire) {
        this.date_expire = date_expire;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getIs_deleted() {
        // Returned as the raw string with no interpretation or case change.
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        // Unlike Customer.getCode, this returns null when the field is null.
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout and must match the Parcel constructor; null
        // fields are written and read back as null.
        dest.writeString(id);
        dest.writeString(company_id);
        dest.writeString(creator_id);
        dest.writeString(customer_id);
        dest.writeString(package_code);
        dest.writeString(quantity);
        dest.writeString(date_created);
        dest.writeString(date_expire);
        dest.writeString(date_modified);
        dest.writeString(store_id);
        dest.writeString(type);
        dest.writeString(package_id);
        dest.writeString(is_deleted);
        dest.writeString(note);
        dest.writeString(order_id);
        dest.writeString(name);
        dest.writeString(code);
    }

    /**
     * Parcelable requires this creator to rebuild CustomerPackage objects, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<CustomerPackage> CREATOR = new Creator<CustomerPackage>() {
        @Override
        public CustomerPackage createFromParcel(Parcel in) {
            return new CustomerPackage(in);
        }

        @Override
        public CustomerPackage[] newArray(int size) {
            // Only allocates the array; its elements stay null until filled.
            return new CustomerPackage[size];
        }
    };

}
