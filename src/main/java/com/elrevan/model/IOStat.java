/*
 * Holds four input/output figures as Strings. Each getter substitutes "0" for null, so display
 * code always gets text.
 */
package com.elrevan.model;

public class IOStat {
    private String openInput;
    private String openOutput;
    private String countInput;
    private String countOutput;

    public IOStat(String openInput, String openOutput, String countInput, String countOutput) {
        this.openInput = openInput;
        this.openOutput = openOutput;
        this.countInput = countInput;
        this.countOutput = countOutput;
    }

    /**
     * These "" values are not null, so getters return "" rather than "0" here. new
     * IOStat().getOpenInput() gives "", while setOpenInput(null) followed by the getter gives "0".
     */
    public IOStat() {
        this.openInput = "";
        this.openOutput = "";
        this.countInput = "";
        this.countOutput = "";
    }

    public String getOpenInput() {
        return openInput == null ? "0" : openInput;
    }

    public void setOpenInput(String openInput) {
        this.openInput = openInput;
    }

    public String getOpenOutput() {
        return openOutput == null ? "0" : openOutput;
    }

    public void setOpenOutput(String openOutput) {
        this.openOutput = openOutput;
    }

    public String getCountInput() {
        return countInput == null ? "0" : countInput;
    }

    public void setCountInput(String countInput) {
        this.countInput = countInput;
    }

    public String getCountOutput() {
        return countOutput == null ? "0" : countOutput;
    }

    public void setCountOutput(String countOutput) {
        this.countOutput = countOutput;
    }
}
