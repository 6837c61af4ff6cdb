/*
 * Holds one order-style record as 29 string fields and carries it across an Android Parcel. The
 * fields cover payment method, order week, day, month and year, billing contact details, card
 * value and serial, note, reminder, quantity and money totals, order code, and the ids and names
 * of the customer, creator, store, company and employee. Constructors set the fields, accessors
 * read or replace them, and the Parcel constructor and writeToParcel copy them in one fixed
 * sequence that must stay identical on both sides. The only derived value is the billing name,
 * which falls back to a localized resource string when the stored name is empty.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.Application;
import com.elrevan.R;

/**
 * It extends no other model, so its parcel holds only these 29 strings, with nothing written
 * before them.
 */
public class Enterprise implements Parcelable {

    /**
     * Assigns all 29 values by position with no checks. Because each is a String, an argument
     * placed one slot off still compiles and quietly shifts values into neighbouring fields.
     */
    public Enterprise(String id, String payment_method,
                      String order_week, String order_day, String order_month, String order_year,
                      String is_deleted, String billing_code,
                      String billing_phone, String billing_email,
                      String billing_address, String billing_name,
                      String status, String card_value, String card_serial,
                      String note, String remind, String total_quantity,
                      String total, String sub_total, String discount, String date_created,
                      String order_code, String customer_id, String creator_id,
                      String store_id, String company_id, String employee_name, String store_name) {
        this.id = id;
        this.payment_method = payment_method;
        this.order_week = order_week;
        this.order_day = order_day;
        this.order_month = order_month;
        this.order_year = order_year;
        this.is_deleted = is_deleted;
        this.billing_code = billing_code;
        this.billing_phone = billing_phone;
        this.billing_email = billing_email;
        this.billing_address = billing_address;
        this.billing_name = billing_name;
        this.status = status;
        this.card_value = card_value;
        this.card_serial = card_serial;
        this.note = note;
        this.remind = remind;
        this.total_quantity = total_quantity;
        this.total = total;
        this.sub_total = sub_total;
        this.discount = discount;
        this.date_created = date_created;
        this.order_code = order_code;
        this.customer_id = customer_id;
        this.creator_id = creator_id;
        this.store_id = store_id;
        this.company_id = company_id;
        this.employee_name = employee_name;
        this.store_name = store_name;
    }

    /**
     * Starts every field as an empty string, so no getter returns null on a fresh object.
     * getBilling_name shows the localized customer label here instead of the stored empty value.
     */
    public Enterprise() {
        id = "";
        payment_method = "";
        order_week = "";
        order_day = "";
        order_month = "";
        order_year = "";
        is_deleted = "";
        billing_code = "";
        billing_phone = "";
        billing_email = "";
        billing_address = "";
        billing_name = "";
        status = "";
        card_value = "";
        card_serial = "";
        note = "";
        remind = "";
        total_quantity = "";
        total = "";
        sub_total = "";
        discount = "";
        date_created = "";
        order_code = "";
        customer_id = "";
        creator_id = "";
        store_id = "";
        company_id = "";
        employee_name = "";
        store_name = "";
    }

    /**
     * Reads the 29 strings in the exact order writeToParcel writes them. For example, the second
     * read goes to payment_method because payment_method is written second; reordering only one
     * side would shift values into the wrong fields from that point on.
     */
    protected Enterprise(Parcel in) {
        id = in.readString();
        payment_method = in.readString();
        order_week = in.readString();
        order_day = in.readString();
        order_month = in.readString();
        order_year = in.readString();
        is_deleted = in.readString();
        billing_code = in.readString();
        billing_phone = in.readString();
        billing_email = in.readString();
        billing_address = in.readString();
        billing_name = in.readString();
        status = in.readString();
        card_value = in.readString();
        card_serial = in.readString();
        note = in.readString();
        remind = in.readString();
        total_quantity = in.readString();
        total = in.readString();
        sub_total = in.readString();
        discount = in.readString();
        date_created = in.readString();
        order_code = in.readString();
        customer_id = in.readString();
        creator_id = in.readString();
        store_id = in.readString();
        company_id = in.readString();
        employee_name = in.readString();
        store_name = in.readString();
    }

    /**
     * Android finds this public static CREATOR field to rebuild Enterprise objects, and arrays of
     * them, from parcels; createFromParcel simply calls the Parcel constructor.
     */
    public static final Creator<Enterprise> CREATOR = new Creator<Enterprise>() {
        @Override
        public Enterprise createFromParcel(Parcel in) {
            return new Enterprise(in);
        }

        @Override
        public Enterprise[] newArray(int size) {
            // Java fills the new array with nulls; no Enterprise objects are built here.
            return new Enterprise[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    /**
     * The order's week, day, month and year are four separate strings. Nothing here derives them
     * from date_created or keeps them consistent with it.
     */
    public String getOrder_week() {
        return order_week;
    }

    public void setOrder_week(String order_week) {
        this.order_week = order_week;
    }

    public String getOrder_day() {
        return order_day;
    }

    public void setOrder_day(String order_day) {
        this.order_day = order_day;
    }

    public String getOrder_month() {
        return order_month;
    }

    public void setOrder_month(String order_month) {
        this.order_month = order_month;
    }

    public String getOrder_year() {
        return order_year;
    }

    public void setOrder_year(String order_year) {
        this.order_year = order_year;
    }

    /**
     * is_deleted is kept as a string, not a boolean, and this class does not interpret it.
     */
    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getBilling_code() {
        return billing_code;
    }

    public void setBilling_code(String billing_code) {
        this.billing_code = billing_code;
    }

    public String getBilling_phone() {
        return billing_phone;
    }

    public void setBilling_phone(String billing_phone) {
        this.billing_phone = billing_phone;
    }

    public String getBilling_email() {
        return billing_email;
    }

    public void setBilling_email(String billing_email) {
        this.billing_email = billing_email;
    }

    public String getBilling_address() {
        return billing_address;
    }

    public void setBilling_address(String billing_address) {
        this.billing_address = billing_address;
    }

    /**
     * Returns the stored billing name, except that an empty name gives R.string.customer_single,
     * resolved through the application context from Application.getInstance(). For example, an
     * empty name gives that resource text, while "Shop A" is returned unchanged. The field itself
     * stays empty, so writeToParcel still sends the empty string rather than the label.
     * billing_name must be non-null here because equals is called on it.
     */
    public String getBilling_name() {
        return billing_name.equals("") ? Application.getInstance().getApplicationContext().getString(R.string.customer_single) : billing_name;
    }

    public void setBilling_name(String billing_name) {
        this.billing_name = billing_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCard_value() {
        return card_value;
    }

    public void setCard_value(String card_value) {
        this.card_value = card_value;
    }

    public String getCard_serial() {
        return card_serial;
    }

    public void setCard_serial(String card_serial) {
        this.card_serial = card_serial;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(String total_quantity) {
        this.total_quantity = total_quantity;
    }

    /**
     * total, sub_total, discount and total_quantity are stored as text. No arithmetic links them
     * here, so setting one leaves the others unchanged.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }


    /**
     * The order of declarations here does not drive parcelling; only the read sequence in the
     * Parcel constructor and the write sequence in writeToParcel do.
     */
    private String id;
    private String payment_method;
    private String order_week;
    private String order_day;
    private String order_month;
    private String order_year;
    private String is_deleted;
    private String billing_code;
    private String billing_phone;
    private String billing_email;
    private String billing_address;
    private String billing_name;
    private String status;
    private String card_value;
    private String card_serial;
    private String note;
    private String remind;
    private String total_quantity;
    private String total;
    private String sub_total;
    private String discount;
    private String date_created;
    private String order_code;
    private String customer_id;
    private String creator_id;
    private String store_id;
    private String company_id;
    private String employee_name;
    private String store_name;

    /**
     * Returns 0 to declare no special contents, since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw field values in the sequence the Parcel constructor reads them. An empty
     * billing_name is written as empty rather than as its display fallback, and a null field is
     * written as null and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(payment_method);
        dest.writeString(order_week);
        dest.writeString(order_day);
        dest.writeString(order_month);
        dest.writeString(order_year);
        dest.writeString(is_deleted);
        dest.writeString(billing_code);
        dest.writeString(billing_phone);
        dest.writeString(billing_email);
        dest.writeString(billing_address);
        dest.writeString(billing_name);
        dest.writeString(status);
        dest.writeString(card_value);
        dest.writeString(card_serial);
        dest.writeString(note);
        dest.writeString(remind);
        dest.writeString(total_quantity);
        dest.writeString(total);
        dest.writeString(sub_total);
        dest.writeString(discount);
        dest.writeString(date_created);
        dest.writeString(order_code);
        dest.writeString(customer_id);
        dest.writeString(creator_id);
        dest.writeString(store_id);
        dest.writeString(company_id);
        dest.writeString(employee_name);
        dest.writeString(store_name);
    }
}
