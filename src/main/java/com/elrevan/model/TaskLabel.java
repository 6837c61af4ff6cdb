/*
 * Adapts a task label to the chip library's ChipInterface. The chip text is the name and the chip
 * info is the id, and no avatar image is supplied.
 */
package com.elrevan.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.pchmn.materialchips.model.ChipInterface;

/**
 * A task label, shown as a chip. Its id is what Task.label holds (comma-separated).
 */
public class TaskLabel implements ChipInterface {
    private String id;
    private String name;
    private String color;

    /**
     * All three fields start as empty text.
     */
    public TaskLabel() {
        this.id = "";
        this.name = "";
        this.color = "";
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    @Override
    public Uri getAvatarUri() {
        return null;
    }

    @Override
    public Drawable getAvatarDrawable() {
        return null;
    }

    @Override
    public String getLabel() {
        return getName();
    }

    /**
     * The id, which the task screens join into Task.label.
     */
    @Override
    public String getInfo() {
        return getId();
    }
}
