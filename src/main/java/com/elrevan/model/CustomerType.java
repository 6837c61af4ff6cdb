/*
 * A customer type held as four strings: id, name, code and color. Each starts as "" and is exposed
 * only through getters, with no setters.
 */
package com.elrevan.model;

public class CustomerType {
    private String id;
    private String name;
    private String code;
    private String color;

    public CustomerType() {
        this.id = "";
        this.name = "";
        this.code = "";
        this.color = "";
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

    public String getColor() {
        return color;
    }
}
