/*
 * Stand-in for Crashlytics (com.crashlytics.android), the crash-reporting kit that no registry here serves: a
 * plain stand-in that lets the app run; it reports nothing.
 */
package com.crashlytics.android;

/**
 * Unlike the real kit, this class has no members and extends no Fabric Kit class.
 */
public class Crashlytics {
}
