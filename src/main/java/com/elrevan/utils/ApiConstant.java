/*
 * String constants for building server request URLs: a base host, path fragments, and query
 * fragments whose leading "?" or "&" lets them be joined by plain concatenation. SERVER_API,
 * SERVER_FILE, CHAT_SERVER, ORDER_DAY and STORE hold short key strings rather than URLs.
 */
package com.elrevan.utils;

public class ApiConstant {
    public static final String SERVER_API = "server_url";
    public static final String SERVER_FILE = "server_file";

    public static final String SERVER_URL = "https://api.service.example";
    public static final String AUTH_URL = "/author";
    public static final String CHANGE_PASSWORD_URL = "/author/changepass";
    public static final String CONFIG_URL = "/app.php";
    public static final String ENTERPRISE_URL = "/report/";
    public static final String CHANGE_AVATAR_URL = "/employee/avatar";
    public static final String CHANGE_CUSTOMER_AVATAR_URL = "/customer/avatar";
    /**
     * LIMIT has no leading separator and OFFSET starts with "&", so LIMIT goes right after a path
     * ending in "?". For example, SERVICE_URL + LIMIT + 10 + OFFSET + 0 gives
     * "/service?limit=10&offset=0".
     */
    public static final String LIMIT = "limit=";
    public static final String OFFSET = "&offset=";
    public static final String LOGIN_URL = "/login";
    public static final String SERVICE_URL = "/service?";
    public static final String SERVICE_CATEGORY_URL = "/service/category?";
    public static final String ORDER = "/order?";
    public static final String CATEGORY = "category?";
    public static final String TYPE = "&type=";
    /**
     * ENDDATE has no "&" but STARTDATE does, so the end date must come first after "?", as in
     * ORDER + ENDDATE + d1 + STARTDATE + d2.
     */
    public static final String ENDDATE = "endDate=";
    public static final String STARTDATE = "&startDate=";
    public static final String GROUP = "&group=";
    public static final String AND = "&";
    public static final String CHAT_SERVER = "chat_server";
    public static final String CHAT_SERVER_URL = "http://203.0.113.10:8888";
    public static final String ORDER_DAY = "order_day";
    public static final String STORE = "store";

}
