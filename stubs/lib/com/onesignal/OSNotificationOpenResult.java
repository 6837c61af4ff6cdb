/*
 * Stand-in for the OneSignal push service SDK (com.onesignal): what an opened-notification handler gets.
 */
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;
}
