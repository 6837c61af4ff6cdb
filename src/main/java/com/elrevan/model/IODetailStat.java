/*
 * Plain holder for one product's row of input/output figures: its id, avatar, name and code, plus
 * open and counted input and output values. Every value is a String, including the counts, so
 * callers must parse them before doing arithmetic. The no-arg constructor starts every field as ""
 * rather than null. The getters return fields as stored, so a field set to null stays null, unlike
 * IOStat, whose getters fall back to "0".
 */
package com.elrevan.model;

public class IODetailStat {
    private String product_id;
    private String avatar;
    private String name;
    private String code;
    private String id;
    private String openInput;
    private String openOutput;
    /**
     * A count kept as text, so "12" + "3" concatenates rather than adds; parse before summing.
     */
    private String countInput;
    private String countOutput;

    public IODetailStat(String product_id, String avatar, String name, String code, String id, String openInput, String openOutput, String countInput, String countOutput) {
        this.product_id = product_id;
        this.avatar = avatar;
        this.name = name;
        this.code = code;
        this.id = id;
        this.openInput = openInput;
        this.openOutput = openOutput;
        this.countInput = countInput;
        this.countOutput = countOutput;
    }

    /**
     * Starts every field as "" so getters do not return null before the setters run. A later set
     * to null is passed through unchanged.
     */
    public IODetailStat() {
        this.product_id = "";
        this.avatar = "";
        this.name = "";
        this.code = "";
        this.id = "";
        this.openInput = "";
        this.openOutput = "";
        this.countInput = "";
        this.countOutput = "";
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpenInput() {
        return openInput;
    }

    public void setOpenInput(String openInput) {
        this.openInput = openInput;
    }

    public String getOpenOutput() {
        return openOutput;
    }

    public void setOpenOutput(String openOutput) {
        this.openOutput = openOutput;
    }

    public String getCountInput() {
        return countInput;
    }

    public void setCountInput(String countInput) {
        this.countInput = countInput;
    }

    public String getCountOutput() {
        return countOutput;
    }

    public void setCountOutput(String countOutput) {
        this.countOutput = countOutput;
    }
}
