/*
 * Small static helpers that turn epoch seconds into text and text into dates, plus an emptiness
 * check for form fields.
 */
package com.elrevan.utils;

import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and form helpers.
 */
public class Utils {

    /**
     * Formats a time given in seconds since the epoch (callers pass millis / 1000).
     */
    public static String getDate(long seconds, String pattern) {
        // Seconds are widened to milliseconds before formatting, so 90 becomes 90000 ms; the text
        // follows the device's locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * Parses text in the given pattern; text that does not parse gives the epoch, never null.
     */
    public static Date getDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            // Because a failed parse gives the epoch, callers cannot tell it apart from text that
            // names the epoch itself.
            return new Date(0);
        }
    }

    public static boolean isEditTextEmpty(EditText editText) {
        // trim makes a field that holds only spaces count as empty.
        return editText.getText().toString().trim().isEmpty();
    }
}
