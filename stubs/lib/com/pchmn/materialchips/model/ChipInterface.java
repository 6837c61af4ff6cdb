/*
 * Stand-in for the com.pchmn.materialchips library, which no registry here serves: what a chip shown in
 * ChipsInput gives, as the app's models implement it.
 */
package com.pchmn.materialchips.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface ChipInterface {

    Object getId();

    Uri getAvatarUri();

    Drawable getAvatarDrawable();

    String getLabel();

    String getInfo();
}
