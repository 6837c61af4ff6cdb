/*
 * Callback that receives a single int position through onLastPosition.
 */
package com.elrevan.adapter.callback;

public interface OnLastPosition {
    void onLastPosition(int position);
}
