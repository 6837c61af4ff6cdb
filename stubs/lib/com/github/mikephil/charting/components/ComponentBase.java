/*
 * Stand-in for the chart library com.github.mikephil.charting, which no registry here serves (a renderer,
 * not rebuilt): it keeps what it is given and draws plainly. Only the members the app calls.
 */
package com.github.mikephil.charting.components;

/** A part of the chart that can be switched off (the chart then neither draws it nor leaves room for it). */
public abstract class ComponentBase {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
