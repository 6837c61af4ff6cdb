/*
 * Immutable holder for the four parts of one recipient filter, set once in the constructor.
 */
package com.elrevan.model.notification;

/**
 * A OneSignal recipient filter, e.g. field "tag", key "user_id", relation "=", value the id.
 */
public class Filter {
    private String field;
    private String key;
    private String relation;
    private String value;

    /**
     * The values are stored as given, and nothing checks that the relation or field is valid.
     */
    public Filter(String field, String key, String relation, String value) {
        this.field = field;
        this.key = key;
        this.relation = relation;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public String getKey() {
        return key;
    }

    public String getRelation() {
        return relation;
    }

    public String getValue() {
        return value;
    }
}
