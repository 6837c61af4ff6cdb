/*
 * Shared constants: the default log tag, the date pattern, request and JSON field names, the
 * shared-preferences file name and HTTP header names and prefixes. AppLog's message-only calls log
 * under PLA_LOG. OneSignalUtils builds its Authorization header from AUTHORIZATION and BASIC, and
 * deletes the push tags named by USER_ID, COMPANY_ID and STORE_ID.
 */
package com.elrevan.utils;

/**
 * a util to store all Code of application.
 */

public class Constant {

    // Constant of application
    public static final int ZERO_VALUE = 0;
    public static final long SEARCH_INTERVAL = 300l;
    public static final String ON_NULL_DATA = "On Null Data";

    public static final String SPACE_CHARACTER = " ";
    public static final String TYPE_USER = "user";
    /**
     * This pattern gives a four-digit year, then a two-digit month and day, joined by hyphens,
     * with no time part.
     */
    public static final String TIME_FORMAT_DEFAULT = "yyyy-MM-dd";
    public static final String EMPTY_STRING = "";
    public static final String SEND = "send";
    public static final String SUBSCRIBE = "subscribe";
    public static final String PLA_LOG = "pla_log";

    /**
     * ALL is a user-facing label, unlike the neighbouring key strings.
     */
    public static final String ALL = "Tất cả";

    public static final String STATUS = "status";
    public static final String AUTHENTICATE = "authenticate";
    public static final String AUTHENTICATED = "authenticated";
    public static final String UNAUTHORIZED = "unauthorized";
    public static final String MESSAGE = "message";


    // login
    public static final String USER_NAME = "username";
    public static final String PASSWORD = "password";
    public static final String ID = "id";
    public static final String NEW_PASS = "newPass";
    public static final String OLD_PASS = "oldPass";

    //share references & preferences table
    public static final String SHARED_PREFERENCES_FILE = "pla_shared_preferences";
    public static final String FILE = "file";

    //encode
    public static final String UTF_8 = "utf-8";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String APPLICATION_JSON = "application/json";
    public static final String AUTHORIZATION = "Authorization";
    /**
     * BEARER and BASIC end in a space so a credential can be appended directly. BASIC + key gives
     * "Basic " followed by the key, as OneSignalUtils does.
     */
    public static final String BEARER = "Bearer ";
    public static final String BASIC = "Basic ";

    public static final String TOKEN = "token";
    public static final String COMPANY_ID = "company_id";
    public static final String STORE_ID = "store_id";
    public static final String USER_ID = "user_id";
}
