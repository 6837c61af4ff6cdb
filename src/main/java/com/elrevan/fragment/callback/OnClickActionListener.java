/*
 * Callback that hands the clicked item to the listener as an untyped Object.
 */
package com.elrevan.fragment.callback;

/**
 * onClicked item
 */

public interface OnClickActionListener {
    void onClicked(final Object object);
}
