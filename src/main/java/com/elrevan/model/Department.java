/*
 * A department held as an id and a name. Both start as "" and are read only through getters.
 */
package com.elrevan.model;

public class Department {
    private String id;
    private String name;

    public Department() {
        this.id = "";
        this.name = "";
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
