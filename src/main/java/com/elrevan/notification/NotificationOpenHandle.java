/*
 * Handles a tap on a OneSignal notification. It reads object_type from the payload's additional
 * data and wraps it in a Notification. That object goes to the screen that should react:
 * MainActivity switches its pager in place, and any other case restarts through SplashActivity
 * with the Notification as an Intent extra. A missing result, notification, payload or additional
 * data ends handling with no action.
 */
package com.elrevan.notification;

import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.elrevan.Application;
import com.elrevan.activity.MainActivity;
import com.elrevan.activity.SplashActivity;
import com.elrevan.model.Notification;
import com.elrevan.utils.AppLog;

public class NotificationOpenHandle implements OneSignal.NotificationOpenedHandler {
    /**
     * Used both as the payload key that is read and as the Intent extra name passed to
     * SplashActivity.
     */
    public final static String OBJECT_TYPE = "object_type";
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        AppLog.d(NotificationOpenHandle.class, result.toString());

        openProcess(result);
    }

    private void openProcess(OSNotificationOpenResult result) {
        // Stops at the first null link in result, notification, payload and additionalData, before
        // any field access could throw.
        if (result == null)return;
        if (result.notification == null)return;
        if (result.notification.payload == null)return;
        if (result.notification.payload.additionalData == null)return;

        // Falls back to "0" when the payload has no object_type key.
        String objectType = result.notification.payload.additionalData.optString(OBJECT_TYPE, "0");
        Notification notification = new Notification();
        notification.setObject_type(objectType);

        if (Application.getInstance().getCurrentActivity()==null) {
            Intent intent = new Intent(Application.getInstance().getApplicationContext(), SplashActivity.class);
            // NEW_TASK is required to start an Activity from the application context;
            // REORDER_TO_FRONT brings an existing SplashActivity forward instead of stacking a new
            // copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(OBJECT_TYPE, notification);
            Application.getInstance().getApplicationContext().startActivity(intent);
        } else if (Application.getInstance().getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) Application.getInstance().getCurrentActivity()).switchPager(notification);
        } else {
            // Any other foreground screen launches SplashActivity with the extra and then finishes
            // itself.
            Intent intent = new Intent(Application.getInstance().getCurrentActivity(), SplashActivity.class);
            intent.putExtra(OBJECT_TYPE, notification);
            Application.getInstance().getCurrentActivity().startActivity(intent);
            Application.getInstance().getCurrentActivity().finish();
        }
    }
}
