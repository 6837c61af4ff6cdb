/*
 * Callback that receives a phone number string through onMakeCall.
 */
package com.elrevan.adapter.callback;

public interface OnMakeCallListener {
    void onMakeCall(String phone);
}
