/*
 * Builds a request URL by appending one encoded query value to a prefix the caller supplies.
 */
package com.elrevan.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Appends a query value in URL-encoded form (spaces become "+").
 */
public class UrlUtils {

    /**
     * url ends with the parameter name and "=", e.g. "...&keyword="; a null keyword counts as "".
     */
    public static String encodeUrl(String url, String keyword) {
        String value = keyword == null ? Constant.EMPTY_STRING : keyword;
        try {
            // For example, the keyword "a b&c" is appended as "a+b%26c".
            return url + URLEncoder.encode(value, Constant.UTF_8);
        } catch (UnsupportedEncodingException e) {
            // The raw value is appended only when the charset name is not supported, so this path
            // leaves the value unencoded.
            return url + value;
        }
    }
}
