/*
 * Reports whether any Realm-stored Notification has field key equal to value.
 */
package com.elrevan.utils;

import com.elrevan.Application;
import com.elrevan.model.Notification;

public class RealmUtils {

    public static boolean onCheckObjectExist(String key, String value) {
        Notification notification = Application.getInstance().getRealm().where(Notification.class).equalTo(key, value).findFirst();
        // findFirst gives null when nothing matches, so that case returns false.
        if (notification != null) {
            return true;
        }
        return false;
    }

}
