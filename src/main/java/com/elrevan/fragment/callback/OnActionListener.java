/*
 * Callback that receives the integer position of a clicked item.
 */
package com.elrevan.fragment.callback;

/**
 * Action Callback
 */
public interface OnActionListener {
    void onClicked(int position);
}
