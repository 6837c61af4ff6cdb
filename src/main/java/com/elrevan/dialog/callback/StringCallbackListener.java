/*
 * Single-method callback that delivers one string result to its implementer.
 */
package com.elrevan.dialog.callback;

public interface StringCallbackListener {
    void onStringResult(String value);
}
