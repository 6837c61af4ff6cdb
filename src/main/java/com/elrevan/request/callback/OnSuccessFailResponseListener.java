/*
 * Callback that signals only success or failure, with no data passed either way.
 */
package com.elrevan.request.callback;

public interface OnSuccessFailResponseListener {
    void onSuccess();

    void onFail();
}
