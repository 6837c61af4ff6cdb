/*
 * Stand-in for the OneSignal push service SDK (com.onesignal): a notification's content; additionalData is the
 * custom data the sender attached.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public JSONObject additionalData;
}
