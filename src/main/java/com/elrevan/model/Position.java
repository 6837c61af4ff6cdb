/*
 * Holds an id and a name. Both start as "" and are read only through getters.
 */
package com.elrevan.model;

/**
 * A position or an employee type (both lists hold id and name).
 */
public class Position {
    private String id;
    private String name;

    public Position() {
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
