/*
 * A member card held as seven strings: id, name, code, price, value, note and status. All start as
 * "" and are exposed only through getters. Nothing here parses price or value, so callers must
 * handle numbers and empty text.
 */
package com.elrevan.model;

public class MemberCard {
    private String id;
    private String name;
    private String code;
    private String price;
    private String value;
    private String note;
    private String status;

    public MemberCard() {
        this.id = "";
        this.name = "";
        this.code = "";
        this.price = "";
        this.value = "";
        this.note = "";
        this.status = "";
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }

    public String getValue() {
        return value;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }
}
