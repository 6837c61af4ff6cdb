/*
 * Static helpers that a photo passes through: a picked or captured image arrives as a Uri, becomes
 * a file path or Bitmap, is turned upright from its EXIF orientation, scaled, written to the cache
 * as JPEG, and finally encoded as Base64 for an upload. The only shared state is imagePath:
 * storeImage sets it and getImagePath reads it, so getImagePath gives null before the first store
 * and the latest path after it.
 */
package com.elrevan.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Photo helpers for the camera/gallery → crop → upload path: reading, rotating, resizing, storing
 * and encoding bitmaps.
 */
public class ImageProcess {

    /**
     * Absolute path of the file written by the last storeImage.
     */
    private static String imagePath;

    public static Bitmap getBitmap(Uri uri, ContentResolver contentResolver) throws IOException {
        // Loads the whole image at full resolution through the media store, so a large photo needs
        // memory for every pixel; a Uri that cannot be read surfaces as the declared IOException.
        return MediaStore.Images.Media.getBitmap(contentResolver, uri);
    }

    /**
     * Rotation in degrees (0, 90, 180, 270) from the photo's EXIF data; 0 when it can't be read.
     */
    public static int getCameraPhotoOrientation(Context context, Uri uri, String imagePath) {
        try {
            // ExifInterface reads the tags from the file named by imagePath; any exception while
            // reading ends in the catch below and gives 0.
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees, so flipped or transposed orientations
            // fall to the default and give 0; for example, ORIENTATION_ROTATE_90 gives 90, which
            // RotateBitmap can use to turn the picture upright.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * File path of a media Uri; the Uri's own path when the media store does not know it.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // Asks only for the DATA column, which holds the file path of a media store image.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A provider that returns no cursor falls back to the Uri's own path, which for a file Uri
        // is the file path itself.
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // A missing column or an empty result also falls back to the Uri's path; moveToFirst
            // must run before reading, because a fresh cursor sits before its first row.
            if (index < 0 || !cursor.moveToFirst()) {
                return uri.getPath();
            }
            return cursor.getString(index);
        } finally {
            // The finally releases the cursor on every return, including the fallback one.
            cursor.close();
        }
    }

    public static Bitmap RotateBitmap(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        // postRotate turns clockwise, and createBitmap sizes the result to the turned bounds, so a
        // 90-degree turn of a 400x300 bitmap gives 300x400.
        matrix.postRotate(degrees);
        // The final true filters the pixels, which smooths edges when the angle is not a multiple
        // of 90.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as JPEG into the app's cache and keeps its path for getImagePath.
     */
    public static void storeImage(Bitmap bitmap, Context context) {
        // The same file name is used on every call, so each store overwrites the previous photo
        // and the path stays the same.
        File file = new File(context.getCacheDir(), "photo.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 keeps the most detail at the cost of file size; JPEG keeps no alpha
            // channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            // A failed write is only logged and nothing is thrown, so the caller cannot tell from
            // this method whether the file was written.
            AppLog.e(e.toString());
        }
        imagePath = file.getAbsolutePath();
    }

    public static String getImagePath() {
        return imagePath;
    }

    /**
     * Content Uri of an image file in the media store, added to the store when it is not there.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        // The absolute path is the key matched against the store's DATA column.
        String filePath = imageFile.getAbsolutePath();
        // Looks up the row whose DATA equals the path, asking only for its _ID.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null) {
            try {
                // When a row is found, its id is appended to the collection Uri; for example, id
                // 42 gives the external images Uri followed by /42.
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                }
            } finally {
                // Closed here, before the insert below, whether or not a row was found.
                cursor.close();
            }
        }
        // When no row matches, a new row is inserted with the path as its DATA, and insert returns
        // that row's content Uri.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Decodes the image behind the Uri; null when it cannot be opened.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            // Opening through the content resolver lets both file and content Uris work.
            InputStream in = context.getContentResolver().openInputStream(uri);
            // decodeStream gives null when the bytes are not a decodable image, and that null is
            // passed straight back to the caller.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            AppLog.e(e.toString());
            return null;
        }
    }

    public static Bitmap ResizeBitmap(Bitmap source, int width, int height) {
        // Scales to exactly width by height without keeping the aspect ratio; true turns on
        // bilinear filtering.
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /**
     * JPEG bytes as plain Base64 on one line (no "data:" prefix).
     */
    public static String convertBitmapToBase64(Bitmap bitmap) {
        // Compresses into memory rather than a file, so the byte stream needs no closing.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP leaves out the newline that Base64.DEFAULT inserts every 76 output characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
