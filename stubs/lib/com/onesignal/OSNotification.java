/*
 * Stand-in for the OneSignal push service SDK (com.onesignal): a received notification.
 */
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;
}
