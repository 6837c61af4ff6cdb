/*
 * Holds one clock-in or clock-out record: an int id, its check type and a thumb string. The no-arg
 * constructor starts as a check-in with id 0 and an empty thumb.
 */
package com.elrevan.model;

public class KeeperCheck {
    public static final int CHECK_IN = 0;
    public static final int CHECK_OUT = 1;
    private int id;
    /**
     * Expected to hold CHECK_IN (0) or CHECK_OUT (1), but the setter and the constructor accept
     * any int.
     */
    private int check_type;
    private String thumb;

    public KeeperCheck(int id, int check_type, String thumb) {
        this.id = id;
        this.check_type = check_type;
        this.thumb = thumb;
    }

    public KeeperCheck() {
        this.id = 0;
        this.check_type = CHECK_IN;
        this.thumb = "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCheck_type() {
        return check_type;
    }

    public void setCheck_type(int check_type) {
        this.check_type = check_type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
