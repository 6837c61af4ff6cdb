/*
 * Holds one product record as strings and turns some of them into display values: a numeric
 * quantity, a full avatar address and a localized label for the status code. The field-by-field
 * constructor and the empty one build instances directly. writeToParcel and the Parcel constructor
 * carry all nineteen fields across Android component boundaries and must keep the same order. The
 * status labels are static strings loaded from app resources when the class is first used, so the
 * Application instance has to exist by then.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrevan.Application;
import com.elrevan.R;

public class Product implements Parcelable {

    /**
     * Status codes are ints matched against the numeric value of the status field in
     * getTradingContent; status itself is stored as a string, so it is parsed first.
     */
    public static final int TRADING = 0, UN_TRADING = 1, DELETED = 2, HOT_TRADING = 3, SLOW_TRADING = 4, NEW_PRODUCT = 5;
    /**
     * Localized label for each status code, resolved once at class initialization and then fixed
     * for the life of the class.
     */
    public static final String TRADING_CONTENT = Application.getInstance().getString(R.string.trading_content);
    public static final String UN_TRADING_CONTENT = Application.getInstance().getApplicationContext().getString(R.string.un_trading_content);
    public static final String DELETED_CONTENT = Application.getInstance().getApplicationContext().getString(R.string.deleted_content);
    public static final String HOT_TRADING_CONTENT = Application.getInstance().getApplicationContext().getString(R.string.hot_trading_content);
    public static final String SLOW_TRADING_CONTENT = Application.getInstance().getApplicationContext().getString(R.string.slow_trading_content);
    public static final String NEW_PRODUCT_CONTENT = Application.getInstance().getApplicationContext().getString(R.string.NEW_PRODUCT_CONTENT);

    /**
     * Every field is kept as a string, numbers and dates included; numeric use goes through
     * helpers such as getQuantityCount and getTradingContent.
     */
    private String id;
    private String creator_id;
    private String company_id;
    private String name;
    private String quantity;
    private String price;
    private String cost;
    private String category_id;
    private String supplier_id;
    private String vendor_id;
    private String code;
    private String date_created;
    private String date_modified;
    private String note;
    private String status;
    private String vat;
    private String avatar;
    private String is_featured;
    private String category_name;

    public Product(String id, String creator_id, String company_id, String name, String quantity, String price, String cost, String category_id, String supplier_id, String vendor_id, String code, String date_created, String date_modified, String note, String status, String vat, String avatar, String is_featured, String category_name) {
        this.id = id;
        this.creator_id = creator_id;
        this.company_id = company_id;
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.cost = cost;
        this.category_id = category_id;
        this.supplier_id = supplier_id;
        this.vendor_id = vendor_id;
        this.code = code;
        this.date_created = date_created;
        this.date_modified = date_modified;
        this.note = note;
        this.status = status;
        this.vat = vat;
        this.avatar = avatar;
        this.is_featured = is_featured;
        this.category_name = category_name;
    }

    /**
     * Starts every field as an empty string rather than null, so getters return "" and getAvatar
     * returns the file prefix alone.
     */
    public Product() {
        this.id = "";
        this.creator_id = "";
        this.company_id = "";
        this.name = "";
        this.quantity = "";
        this.price = "";
        this.cost = "";
        this.category_id = "";
        this.supplier_id = "";
        this.vendor_id = "";
        this.code = "";
        this.date_created = "";
        this.date_modified = "";
        this.note = "";
        this.status = "";
        this.vat = "";
        this.avatar = "";
        this.is_featured = "";
        this.category_name = "";
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one place but not the other shifts every later value into the wrong
     * field.
     */
    protected Product(Parcel in) {
        id = in.readString();
        creator_id = in.readString();
        company_id = in.readString();
        name = in.readString();
        quantity = in.readString();
        price = in.readString();
        cost = in.readString();
        category_id = in.readString();
        supplier_id = in.readString();
        vendor_id = in.readString();
        code = in.readString();
        date_created = in.readString();
        date_modified = in.readString();
        note = in.readString();
        status = in.readString();
        vat = in.readString();
        avatar = in.readString();
        is_featured = in.readString();
        category_name = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Returns the stock count as a number, with 0 for null or empty text; other text goes to
     * parseLong, so "12" gives 12, while "12.5" or " 12" also give 0.
     */
    public long getQuantityCount() {

        return quantity != null && !quantity.equals("") ? parseLong(quantity) : 0;
    }

    /**
     * Falls back to 0 when the text is not a whole number within the long range, so callers cannot
     * tell a bad value from a real zero.
     */
    private long parseLong(String longString) {
        long value = 0;

        try {
            value = Long.parseLong(longString);
        } catch (Exception e) {
        }

        return value;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {

        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCost() {

        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    /**
     * Builds the full image location by putting the configured file prefix before the stored name,
     * e.g. prefix plus "a.png"; a null name gives "", but an empty one gives the prefix alone.
     */
    public String getAvatar() {
        return avatar == null ? "" : Application.getInstance().getConfig().getFile() + avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(String is_featured) {
        this.is_featured = is_featured;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw avatar field, not the prefixed value from getAvatar, so a restored copy
     * yields the same getAvatar result as the original.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(creator_id);
        dest.writeString(company_id);
        dest.writeString(name);
        dest.writeString(quantity);
        dest.writeString(price);
        dest.writeString(cost);
        dest.writeString(category_id);
        dest.writeString(supplier_id);
        dest.writeString(vendor_id);
        dest.writeString(code);
        dest.writeString(date_created);
        dest.writeString(date_modified);
        dest.writeString(note);
        dest.writeString(status);
        dest.writeString(vat);
        dest.writeString(avatar);
        dest.writeString(is_featured);
        dest.writeString(category_name);
    }

    /**
     * Rebuilds products through the Parcel constructor; Android looks up this field by name when
     * unparcelling.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Maps the status text to its label: "3" parses to HOT_TRADING and gives HOT_TRADING_CONTENT,
     * while null, non-numeric text or a code such as "9" matches no case and returns "".
     */
    public String getTradingContent() {
        String content = "";

        switch (parseInteger(status)) {
            case TRADING:
                content = TRADING_CONTENT;
                break;
            case DELETED:
                content = DELETED_CONTENT;
                break;
            case HOT_TRADING:
                content = HOT_TRADING_CONTENT;
                break;
            case SLOW_TRADING:
                content = SLOW_TRADING_CONTENT;
                break;
            case NEW_PRODUCT:
                content = NEW_PRODUCT_CONTENT;
                break;
            case UN_TRADING:
                content = UN_TRADING_CONTENT;
                break;
        }
        return content;
    }

    /**
     * Returns -1 for null or unparsable input; -1 is none of the status codes, so
     * getTradingContent treats it as unknown.
     */
    private int parseInteger(String intString) {
        int value = -1;

        try {
            value = Integer.parseInt(intString);
        } catch (Exception e) {
        }

        return value;
    }
}
