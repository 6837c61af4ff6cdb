/*
 * Holds the fields of a notification to be posted: title, message, store and company ids,
 * recipient, send date, a send-now flag and an object type. Every field is a String, and YES and
 * NO give the values for the yes/no text fields. The no-arg constructor sets every field to "".
 * The seven-argument constructor does not take an object type.
 */
package com.elrevan.model;

public class PostNotification {
    /**
     * Text flags, "Y" and "N", for fields such as send_now that hold a yes/no answer as a String.
     */
    public static final String YES = "Y";
    public static final String NO = "N";
    private String title;
    private String message;
    private String store_id;
    private String company_id;
    private String send_to;
    private String send_date;
    private String send_now;
    private String object_type;

    /**
     * object_type is not among the arguments, so after this constructor it stays null until
     * setObject_type is called.
     */
    public PostNotification(String title, String message, String store_id, String company_id, String send_to, String send_date, String send_now) {
        this.title = title;
        this.message = message;
        this.store_id = store_id;
        this.company_id = company_id;
        this.send_to = send_to;
        this.send_date = send_date;
        this.send_now = send_now;
    }

    /**
     * Sets all eight fields to "", including object_type, so no getter returns null until a setter
     * stores one.
     */
    public PostNotification() {
        this.title = "";
        this.message = "";
        this.store_id = "";
        this.company_id = "";
        this.send_to = "";
        this.send_date = "";
        this.send_now = "";
        this.object_type = "";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getSend_to() {
        return send_to;
    }

    public void setSend_to(String send_to) {
        this.send_to = send_to;
    }

    public String getSend_date() {
        return send_date;
    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }

    public String getSend_now() {
        return send_now;
    }

    public void setSend_now(String send_now) {
        this.send_now = send_now;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }
}
