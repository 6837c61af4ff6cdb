/*
 * Loads a remote image into a view through Picasso, showing placeholder while it loads and error
 * when the load fails.
 */
package com.elrevan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an image URL into an ImageView with a placeholder and an error image.
 */
public class PicassoUtils {

    /**
     * An empty url is loaded as null, so the placeholder shows (Picasso rejects "").
     */
    public static void with(Context context, String url, int placeholder, int error, ImageView imageView) {
        String path = url == null || url.isEmpty() ? null : url;
        // Picasso.with gives the shared Picasso instance, and into cancels any earlier request
        // bound to the same ImageView, so a recycled view never shows a stale image.
        Picasso.with(context).load(path).placeholder(placeholder).error(error).into(imageView);
    }
}
