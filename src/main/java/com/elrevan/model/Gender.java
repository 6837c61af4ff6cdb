/*
 * A gender option held as gender_id and gender_name. Both start as "" and are exposed only through
 * getters.
 */
package com.elrevan.model;

public class Gender {
    private String gender_id;
    private String gender_name;

    public Gender() {
        this.gender_id = "";
        this.gender_name = "";
    }

    public String getGender_id() {
        return gender_id;
    }

    public String getGender_name() {
        return gender_name;
    }
}
