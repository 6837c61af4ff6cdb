/*
 * Receives OneSignal notification-received callbacks and takes no action on them.
 */
package com.elrevan.notification;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

public class NotificationReceiverHandle implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
    }

}
