/*
 * Static wrappers over android.util.Log that choose the log tag from the first argument, then
 * forward the message to the Log level matching the method name (i, e, d, w). An activity, dialog
 * fragment or fragment is tagged with its runtime class's simple name, and a Class with its fully
 * qualified name. A String is used as the tag as it stands, and message-only calls use
 * Constant.PLA_LOG. The static type of the argument decides which overload, and so which tag rule,
 * applies. No state is kept between calls.
 */
package com.elrevan.utils;

import android.util.Log;

import com.elrevan.activity.BaseActivity;
import com.elrevan.dialog.BaseDialogFragment;
import com.elrevan.fragment.BaseFragment;

/**
 * a utility class to store all the operations with Log.
 *
 */

public class AppLog {

    // region for BaseActivity

    public static void i(BaseActivity activity, String message) {
        // getClass() returns the runtime subclass, so an activity extending BaseActivity named
        // LoginActivity is tagged "LoginActivity", not "BaseActivity". A null activity throws
        // NullPointerException here before anything is logged.
        Log.i(activity.getClass().getSimpleName(), message);
    }

    public static void e(BaseActivity activity, String message) {
        Log.e(activity.getClass().getSimpleName(), message);
    }

    public static void d(BaseActivity activity, String message) {
        Log.d(activity.getClass().getSimpleName(), message);
    }

    public static void w(BaseActivity activity, String message) {
        Log.w(activity.getClass().getSimpleName(), message);
    }

    // endregion

    // region for BaseDialogFragment

    public static void w(BaseDialogFragment dialogFragment, String message) {
        // The same runtime-class rule applies to dialog fragments, so each concrete dialog gets
        // its own tag.
        Log.w(dialogFragment.getClass().getSimpleName(), message);
    }

    public static void i(BaseDialogFragment dialogFragment, String message) {
        Log.i(dialogFragment.getClass().getSimpleName(), message);
    }

    public static void e(BaseDialogFragment dialogFragment, String message)  {
        Log.e(dialogFragment.getClass().getSimpleName(), message);
    }

    public static void d(BaseDialogFragment dialogFragment, String message)  {
        Log.d(dialogFragment.getClass().getSimpleName(), message);
    }

    // endregion

    // region for BaseFragment

    public static void w(BaseFragment fragment, String message) {
        // Fragments follow the same rule, and a null fragment fails before logging.
        Log.w(fragment.getClass().getSimpleName(), message);
    }

    public static void i(BaseFragment fragment, String message) {
        Log.i(fragment.getClass().getSimpleName(), message);
    }

    public static void e(BaseFragment fragment, String message)  {
        Log.e(fragment.getClass().getSimpleName(), message);
    }

    public static void d(BaseFragment fragment, String message)  {
        Log.d(fragment.getClass().getSimpleName(), message);
    }

    // endregion

    // region for normal text

    public static void w(String classLog, String message) {
        // The caller's string goes straight through as the tag, with no prefix or change.
        Log.w(classLog, message);
    }

    public static void i(String classLog, String message) {
        Log.i(classLog, message);
    }

    public static void e(String classLog, String message) {
        Log.e(classLog, message);
    }

    public static void d(String classLog, String message) {
        Log.d(classLog, message);
    }

    // endregion

    // region for default log

    public static void i(String message) {
        // Every message-only overload shares the Constant.PLA_LOG tag, so their output can be
        // filtered together.
        Log.i(Constant.PLA_LOG, message);
    }

    public static void e(String message) {
        Log.e(Constant.PLA_LOG, message);
    }

    public static void d(String message) {
        Log.d(Constant.PLA_LOG, message);
    }

    public static void w(String message) {
        Log.w(Constant.PLA_LOG, message);
    }

    // endregion

    // region for Class
    public static void w(Class classLog, String message) {
        // getName() includes the package, so AppLog.class gives the tag
        // "com.elrevan.utils.AppLog". The instance overloads above use getSimpleName() and would
        // give only "AppLog".
        Log.w(classLog.getName(), message);
    }

    public static void i(Class classLog, String message) {
        Log.i(classLog.getName(), message);
    }

    public static void e(Class classLog, String message) {
        Log.e(classLog.getName(), message);
    }

    public static void d(Class classLog, String message) {
        Log.d(classLog.getName(), message);
    }

    // endregion
}
