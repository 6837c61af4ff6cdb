/*
 * Plain holder that pairs a display title and icon with an intent to launch.
 */
package com.elrevan.cropimage;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {

	public CharSequence title;

	public Drawable icon;

	public Intent appIntent;
}
