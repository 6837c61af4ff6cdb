/*
 * Fills NameAdapter's hooks for plain strings. Each string is its own row text, and a tap passes
 * both the string and the row position NameAdapter supplies to an optional listener.
 */
package com.elrevan.adapter;

import java.util.List;

/**
 * Rows of plain strings for the list popups. A tap reports the string and its index in the list
 * the caller passed.
 */
public class StringAdapter extends NameAdapter<String> {
    private OnStringChooserListener onStringChooserListener;

    public StringAdapter(List<String> contents) {
        super(contents);
    }

    public void setOnStringChooserListener(OnStringChooserListener onStringChooserListener) {
        this.onStringChooserListener = onStringChooserListener;
    }

    @Override
    protected String getName(String content) {
        return content;
    }

    @Override
    protected void onChoose(String content, int position) {
        // Unlike the other NameAdapter subclasses, the position is forwarded, so the caller can
        // tell equal strings apart.
        if (onStringChooserListener != null) onStringChooserListener.onStringChoose(content, position);
    }

    public interface OnStringChooserListener {
        void onStringChoose(String content, int position);
    }
}
