/*
 * Holds the app's server configuration: the API, file and chat server addresses, region and gender
 * lists, a hotline and Android update settings. The three addresses are mirrored in
 * SharedPreferences. Their setters save under the keys server_url, server_file and chat_server.
 * Their getters read those same keys back, with a default, whenever the field is null or empty,
 * and cache the result in the field. The no-argument constructor seeds api and file from stored
 * preferences and leaves the other strings empty with the update flag at NO, so a Config is usable
 * before server data arrives.
 */
package com.elrevan.model;

import com.elrevan.Application;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Config
 */
public class Config {
    /**
     * YES is the only value isRequireUpdate accepts after uppercasing; NO is the value used when
     * the flag is missing.
     */
    public static final String YES = "Y";
    public static final String NO = "N";

    private String api;
    private List<Region> region;
    private List<Gender> gender;
    private String file;
    private String hotline;
    private String android_version;
    private String android_require_update;
    private String chat_server;

    /**
     * Stores every argument as given, including nulls and the caller's own list objects; the lazy
     * getters later cover null or empty addresses.
     */
    public Config(String api, List<Region> region, List<Gender> gender, String file, String hotline, String android_version, String android_require_update, String chat_server) {
        this.api = api;
        this.region = region;
        this.gender = gender;
        this.file = file;
        this.hotline = hotline;
        this.android_version = android_version;
        this.android_require_update = android_require_update;
        this.chat_server = chat_server;
    }

    public Config() {
        // This read supplies no default; whatever it returns, getApi reloads with a default if the
        // result is null or empty.
        this.api = SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("server_url");
        this.region = new ArrayList<>();
        this.gender = new ArrayList<>();
        this.file = SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("server_file");
        this.hotline = "";
        this.android_version = "";
        // Starting the flag at NO keeps isRequireUpdate false until server data sets it.
        this.android_require_update = NO;
        this.chat_server = "";
    }

    public String getApi() {
        // Null and empty both count as unset: the stored server_url is read with a default and
        // cached in the field, so later calls return the cached value unless it is still empty.
        if (api == null) {
            api = SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("server_url", "https://api.backend.example");
        } else if (api.equals("")) {
            api = SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("server_url", "https://api.backend.example");
        }
        return api;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public boolean isRequireUpdate() {
        // Case-insensitive through the getter's uppercasing: a stored "y" becomes "Y" and gives
        // true, while null becomes NO and gives false.
        return getAndroid_require_update().equals(YES);
    }

    public long getAndroidVersion() {
        // Hands the raw android_version to Application for conversion; unlike the address getters,
        // no fallback is applied to the field first.
        return Application.getInstance().convertStringToNumber(getAndroid_version());
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getAndroid_require_update() {
        // Null maps to NO and any other value is uppercased, so comparisons against YES or NO do
        // not depend on case.
        return android_require_update == null ? NO : android_require_update.toUpperCase();
    }

    public void setAndroid_require_update(String android_require_update) {
        this.android_require_update = android_require_update;
    }

    public String getChat_server() {
        // Same null-or-empty reload and caching as getApi, using the chat_server key with its own
        // default.
        if (chat_server == null) {
            chat_server = SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("chat_server", "http://203.0.113.10:8888");
        } else if (chat_server.equals("")) {
            chat_server = SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("chat_server", "http://203.0.113.10:8888");
        }
        return chat_server;
    }

    public void setChat_server(String chat_server) {
        // Field and preference are updated together, so a later getChat_server reads the same
        // address, even on a fresh Config whose empty field forces a preference read.
        this.chat_server = chat_server;
        // Save Data String Into shared
        SharedPreferencesUtils.getInstance().saveDataString("chat_server", chat_server);
    }

    public void setApi(String api) {
        // Persisted under server_url, the key that both the no-argument constructor and getApi
        // read back.
        this.api = api;
        // Save Data String Into shared
        SharedPreferencesUtils.getInstance().saveDataString("server_url", api);
    }

    public List<Region> getRegion() {
        // Returns the stored list object itself, so a caller's changes to it show up in this
        // Config.
        return region;
    }

    public void setRegion(List<Region> region) {
        this.region = region;
    }

    public List<Gender> getGender() {
        return gender;
    }

    public void setGender(List<Gender> gender) {
        this.gender = gender;
    }

    public String getFile() {
        // Same null-or-empty reload and caching as getApi, using the server_file key.
        if (file == null) {
            file = SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("server_file", "https://api.backend.example");
        } else if (file.equals("")) {
            file = SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("server_file", "https://api.backend.example");
        }
        // The slash is added only on return and never stored, so repeated calls do not stack
        // slashes; for file "x" the result is "x/". Customer.getAvatar concatenates its path
        // directly after this slash.
        return file + "/";
    }

    public void setFile(String file) {
        // Stores the value without a trailing slash, because getFile adds one on every read.
        this.file = file;
        // Save Data String Into shared
        SharedPreferencesUtils.getInstance().saveDataString("server_file", file);
    }

    public String getHotline() {
        // Unlike the address getters, hotline has no preference fallback and is null if the full
        // constructor received null.
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }
}
