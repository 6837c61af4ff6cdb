/*
 * Holds the one value read from an image upload's answer, read back through its getter.
 */
package com.elrevan.request.request.model;

/**
 * Answer to an image upload: file is the relative path of the stored image.
 */
public class AvatarResponseModel {
    private String file;

    public String getFile() {
        return file;
    }
}
