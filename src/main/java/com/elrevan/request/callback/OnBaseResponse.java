/*
 * Callback with one method, used to report a failure by a string code.
 */
package com.elrevan.request.callback;

public interface OnBaseResponse {
    void onFail(String code);
}
