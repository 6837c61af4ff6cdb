/*
 * Stand-in for Fabric (io.fabric.sdk.android), the crash-reporting host that no registry here serves: a plain
 * stand-in that lets the app run; it starts no kit and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Ignores the kits and starts nothing, unlike Fabric, which initializes each kit passed to it.
     */
    public static void with(Context context, Object... kits) {
    }
}
