/*
 * Checks runtime permissions against the Application context, so no screen is needed to ask, and
 * requests them through an activity, which is the one that receives the user's answer.
 */
package com.elrevan.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.elrevan.Application;

/**
 * Runtime permission check and request.
 */
public class PermissionsUtils {

    public static boolean isPermissionGranted(String permission) {
        // True only for PERMISSION_GRANTED; a permission that was denied and one that was never
        // asked for both give false.
        return ContextCompat.checkSelfPermission(Application.getInstance(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with requestCode.
     */
    public static void activityRequestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
