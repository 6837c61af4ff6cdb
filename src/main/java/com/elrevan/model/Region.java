/*
 * A region held as region_id and region_name. Both start as "" and are exposed only through
 * getters.
 */
package com.elrevan.model;

public class Region {
    private String region_id;
    private String region_name;

    public Region() {
        this.region_id = "";
        this.region_name = "";
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }
}
