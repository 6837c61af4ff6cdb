/*
 * Describes one navigation menu entry: its kind, label, id, unread count, and a pair of icon and
 * colour resource ids for the focused and unfocused states. The focus flag decides which member of
 * each pair the getters return. getDrawable and getTextColorBackground follow the flag directly,
 * while getColorBackground takes the opposite colour, so background and text contrast. Which
 * constructor is used decides whether the colours come from fixed menu resources, from the caller,
 * or are left at zero.
 */
package com.elrevan.model;

import com.elrevan.R;

public class ItemMenu {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_HOME = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_PRODUCT_IN_TRADE = 3;
    public static final int TYPE_BILLING = 4;
    public static final int TYPE_SERVICE = 5;
    public static final int TYPE_CUSTOMER = 6;
    public static final int TYPE_PACKAGE = 7;
    public static final int TYPE_REPORT = 8;
    public static final int TYPE_CSKH = 9;
    public static final int TYPE_LOGOUT = 10;
    public static final int TYPE_AVATAR = 11;
    public static final int TYPE_BIRTH_DATE = 12;
    /**
     * The codes skip 13, going from 12 to 14, so loops or range checks over these constants cannot
     * assume every number in between is a type.
     */
    public static final int TYPE_BOOKING = 14;
    public static final int TYPE_CARD = 15;
    public static final int TYPE_EMPLOYEE = 16;
    public static final int TYPE_MISSION = 17;
    public static final int TYPE_TIME_KEEP = 18;
    public static final int TYPE_NOTIFICATION = 19;
    private int type;
    private boolean isFocus;
    private String name;
    private String id;
    private int drawableFocus;
    private int drawableNonFocus;
    private int colorFocus;
    private int colorNonFocus;
    /**
     * Unread badge count. Every constructor starts it at 0, and only setNotification changes it.
     */
    private int notification;

    /**
     * Builds a header entry. colorFocus and colorNonFocus keep the int default of 0, so colour
     * getters return 0 until the setters run.
     */
    public ItemMenu() {
        this.type = TYPE_HEADER;
        this.isFocus = false;
        this.name = "";
        this.id = "";
        this.drawableFocus = 0;
        this.drawableNonFocus = 0;
        this.notification = 0;
    }

    /**
     * Takes both colours from the app's menu resources and leaves id null, unlike the no-arg
     * constructor, which sets it to "".
     */
    public ItemMenu(int type, boolean isFocus, String name, int drawableFocus, int drawableNonFocus) {
        this.type = type;
        this.isFocus = isFocus;
        this.name = name;
        this.drawableFocus = drawableFocus;
        this.drawableNonFocus = drawableNonFocus;
        this.colorFocus = R.color.menu_item_focus;
        this.colorNonFocus = R.color.menu_item_non_focus;
        this.notification = 0;
    }

    public ItemMenu(int type, boolean isFocus, String name, String id, int drawableFocus, int drawableNonFocus, int colorFocus, int colorNonFocus) {
        this.type = type;
        this.isFocus = isFocus;
        this.name = name;
        this.id = id;
        this.drawableFocus = drawableFocus;
        this.drawableNonFocus = drawableNonFocus;
        this.colorFocus = colorFocus;
        this.colorNonFocus = colorNonFocus;
        this.notification = 0;
    }

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public int getType() {
        return type;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public int getDrawableFocus() {
        return drawableFocus;
    }

    public int getDrawableNonFocus() {
        return drawableNonFocus;
    }

    public String getId() {
        return id;
    }

    public int getDrawable() {
        // Chooses the icon from the focus flag: focused gives drawableFocus, otherwise
        // drawableNonFocus.
        return this.isFocus ? this.drawableFocus : this.drawableNonFocus;
    }

    public int getColorBackground() {
        // Deliberately inverts the pair. A focused item gets colorNonFocus as its background,
        // while getTextColorBackground gives colorFocus for its text.
        return this.isFocus ? colorNonFocus : colorFocus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDrawableFocus(int drawableFocus) {
        this.drawableFocus = drawableFocus;
    }

    public void setDrawableNonFocus(int drawableNonFocus) {
        this.drawableNonFocus = drawableNonFocus;
    }

    public int getColorFocus() {
        return colorFocus;
    }

    public void setColorFocus(int colorFocus) {
        this.colorFocus = colorFocus;
    }

    public int getColorNonFocus() {
        return colorNonFocus;
    }

    public void setColorNonFocus(int colorNonFocus) {
        this.colorNonFocus = colorNonFocus;
    }

    public int getTextColorBackground() {
        return this.isFocus ? colorFocus : colorNonFocus;
    }
}
