/*
 * Wraps the android-crop builder and forwards each call to it. Callers chain of, then withAspect,
 * then start. In onActivityResult they check REQUEST_CROP, then read the result with getOutput or
 * getError.
 */
package com.elrevan.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Square-crop step of the photo flow, handed on to the android-crop library
 * (com.soundcloud.android.crop). The result comes back to the activity with REQUEST_CROP.
 */
public class Crop {

    /**
     * Re-exported so callers can compare request and result codes without importing the library
     * class.
     */
    public static final int REQUEST_CROP = com.soundcloud.android.crop.Crop.REQUEST_CROP;
    public static final int RESULT_ERROR = com.soundcloud.android.crop.Crop.RESULT_ERROR;

    /**
     * One library builder per wrapper; withAspect changes it in place.
     */
    private final com.soundcloud.android.crop.Crop crop;

    private Crop(com.soundcloud.android.crop.Crop crop) {
        this.crop = crop;
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(com.soundcloud.android.crop.Crop.of(source, destination));
    }

    public Crop withAspect(int x, int y) {
        crop.withAspect(x, y);
        // Returns this so the calls can be chained after of().
        return this;
    }

    public void start(Activity activity) {
        // Always starts with REQUEST_CROP, so the activity's result handler must match that code.
        crop.start(activity, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        // Reads the cropped image's Uri from the result intent; getError is the counterpart when
        // the result code is RESULT_ERROR.
        return com.soundcloud.android.crop.Crop.getOutput(result);
    }

    public static Throwable getError(Intent result) {
        return com.soundcloud.android.crop.Crop.getError(result);
    }
}
