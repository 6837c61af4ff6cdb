/*
 * Stand-in for the OneSignal push service SDK (com.onesignal), which no registry here serves and which needs
 * the push servers: a plain stand-in that lets the app run. init() keeps the handlers it was given (readable
 * through getNotificationOpenedHandler/getNotificationReceivedHandler, so a test can deliver a notification);
 * sendTag/deleteTag keep the tags, which getTags hands back. Nothing is delivered by itself. Only the members
 * the app calls.
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class OneSignal {

    private static final Map<String, String> tags = new LinkedHashMap<>();
    private static NotificationOpenedHandler notificationOpenedHandler;
    private static NotificationReceivedHandler notificationReceivedHandler;

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {

        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {

        void notificationReceived(OSNotification notification);
    }

    public interface GetTagsHandler {

        void tagsAvailable(JSONObject tags);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static void deleteTag(String key) {
        tags.remove(key);
    }

    public static void getTags(GetTagsHandler handler) {
        handler.tagsAvailable(new JSONObject(tags));
    }

    public static NotificationOpenedHandler getNotificationOpenedHandler() {
        return notificationOpenedHandler;
    }

    public static NotificationReceivedHandler getNotificationReceivedHandler() {
        return notificationReceivedHandler;
    }

    public static class Builder {

        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;

        private Builder() {
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            // The option is ignored here; in the SDK it sets how a notification shows while the
            // app is in focus.
            return this;
        }

        public void init() {
            notificationOpenedHandler = openedHandler;
            notificationReceivedHandler = receivedHandler;
        }
    }
}
