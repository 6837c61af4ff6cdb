/*
 * Holds a store's id and display name, both of which can be changed with setters.
 */
package com.elrevan.model;

import com.elrevan.utils.Constant;

/**
 * A store. A new Store() is the "all stores" entry: id "" (no store filter) and name "Tất cả".
 */
public class Store {
    private String id;
    private String name;

    public Store() {
        // An empty id is what marks the default entry as no filter, so the setters are what turn
        // it into a real store.
        this.id = "";
        this.name = Constant.ALL;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
