/*
 * Callback interface that hands a DataEvent to its implementer.
 */
package com.elrevan.activity.callback;

import com.elrevan.model.DataEvent;

public interface OnMessageReceiver {
    void onMessageReceiver(DataEvent dataEvent);
}
