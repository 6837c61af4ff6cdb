/*
 * Sends the account calls through Application's shared Volley queue and reports each outcome to
 * one of the callback interfaces at the bottom. Both login paths end in onAccountResponse, which
 * stores the token before the Account is parsed and handed on. Calls that need a token read it in
 * getHeaders, which Volley calls when it runs the request, so the most recently saved token is
 * sent. The two avatar variants go through uploadAvatar and differ only in endpoint and the
 * optional id field.
 */
package com.elrevan.request;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.Account;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.request.model.AvatarResponseModel;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.ApiConstant;
import com.elrevan.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login, token login, password change and avatar uploads. The token the server returns on login
 * is saved here; every other request and the chat socket read it from the preferences.
 */
public class AccountRequest {

    /**
     * Posts the credentials without a token. The answer is the account plus its "token".
     */
    public static void doLogin(String username, String password, String companyId, final OnLoginResponse onLoginResponse) {
        // With a null callback nothing is sent, since there would be nowhere to report the result.
        if (onLoginResponse == null) return;
        JSONObject body = new JSONObject();
        // If the body cannot be built, the error goes to onFail and no request is queued.
        try {
            body.put(Constant.USER_NAME, username);
            body.put(Constant.PASSWORD, password);
            body.put(Constant.COMPANY_ID, companyId);
        } catch (JSONException e) {
            onLoginResponse.onFail(e.toString());
            return;
        }
        // This relies on Application already holding a config, as set by
        // AppControlRequest.getAppConfig.
        String url = Application.getInstance().getConfig().getApi() + ApiConstant.LOGIN_URL;
        // No getHeaders override here, so login goes out without an Authorization header.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onAccountResponse(response, onLoginResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onLoginResponse.onFail(error.toString());
            }
        });
        Application.getInstance().addToRequestQueue(request);
    }

    /**
     * Logs in again with the saved token; the answer has the same form as doLogin's.
     */
    public static void doAuthAccountByToken(final OnLoginResponse onLoginResponse) {
        if (onLoginResponse == null) return;
        String url = Application.getInstance().getConfig().getApi() + ApiConstant.AUTH_URL;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onAccountResponse(response, onLoginResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onLoginResponse.onFail(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put(Constant.AUTHORIZATION, Constant.BEARER + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences(Constant.TOKEN));
                return header;
            }
        };
        Application.getInstance().addToRequestQueue(request);
    }

    /**
     * Shared by both login paths, so a token login also refreshes the saved token.
     */
    private static void onAccountResponse(JSONObject response, OnLoginResponse onLoginResponse) {
        if (response == null) {
            onLoginResponse.onFail(Constant.ON_NULL_DATA);
            return;
        }
        // The token is saved before onSuccess runs, so requests started from the callback already
        // send it; optString never yields null, so a value is always written over the old token.
        SharedPreferencesUtils.getInstance().saveDataString(Constant.TOKEN, response.optString(Constant.TOKEN));
        // Gson maps the whole answer onto Account; the token field was taken out separately above.
        Account account = new Gson().fromJson(response.toString(), Account.class);
        onLoginResponse.onSuccess(account);
    }

    /**
     * Succeeds only on "status": true; otherwise the server's message goes to onFail.
     */
    public static void changePassword(String oldPass, String newPass, final OnPasswordChange onPasswordChange) {
        if (onPasswordChange == null) return;
        JSONObject body = new JSONObject();
        try {
            body.put(Constant.OLD_PASS, oldPass);
            body.put(Constant.NEW_PASS, newPass);
        } catch (JSONException e) {
            onPasswordChange.onFail(e.toString());
            return;
        }
        String url = Application.getInstance().getConfig().getApi() + ApiConstant.CHANGE_PASSWORD_URL;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onPasswordChange.onFail(Constant.ON_NULL_DATA);
                    return;
                }
                // The model is parsed before the status check so that its message is there for
                // both outcomes.
                PasswordResponseModel model = new Gson().fromJson(response.toString(), PasswordResponseModel.class);
                // A missing status counts as false, so that answer goes to onFail.
                if (response.optBoolean(Constant.STATUS, false)) {
                    onPasswordChange.onSuccess(model);
                } else {
                    onPasswordChange.onFail(model.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onPasswordChange.onFail(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put(Constant.AUTHORIZATION, Constant.BEARER + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences(Constant.TOKEN));
                return header;
            }
        };
        Application.getInstance().addToRequestQueue(request);
    }

    /**
     * Uploads the logged-in user's avatar; the server knows the user from the token.
     */
    public static void changeAvatar(Bitmap bitmap, OnAvatarChange onAvatarChange) {
        // Passing a null id means the upload carries no id field.
        uploadAvatar(Application.getInstance().getConfig().getApi() + ApiConstant.CHANGE_AVATAR_URL, null, bitmap, onAvatarChange);
    }

    /**
     * Uploads the avatar of the customer with the given id.
     */
    public static void changeAvatar(String id, Bitmap bitmap, OnAvatarChange onAvatarChange) {
        uploadAvatar(Application.getInstance().getConfig().getApi() + ApiConstant.CHANGE_CUSTOMER_AVATAR_URL, id, bitmap, onAvatarChange);
    }

    /**
     * Multipart POST in the form of ProductRequest.changeProductPhotos: a JPEG part "file" and,
     * when id is not null, a text field "id".
     */
    private static void uploadAvatar(String url, final String id, Bitmap bitmap, final OnAvatarChange onAvatarChange) {
        // With a null callback the call returns before the bitmap is compressed.
        if (onAvatarChange == null) return;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The image is compressed at full quality on the calling thread, and the bytes are kept in
        // a final array for getByteData, which Volley calls later.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        final byte[] byteArray = byteArrayOutputStream.toByteArray();

        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String jsonString;
                try {
                    // VolleyMultipartRequest delivers the raw bytes, so they are decoded as UTF-8
                    // here before Gson reads them.
                    jsonString = new String(response.data, Constant.UTF_8);
                } catch (UnsupportedEncodingException e) {
                    // An encoding failure is reported the same way as an empty answer.
                    onAvatarChange.onFail(Constant.ON_NULL_DATA);
                    return;
                }
                AvatarResponseModel avatarResponseModel = new Gson().fromJson(jsonString, AvatarResponseModel.class);
                onAvatarChange.OnSuccess(avatarResponseModel);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onAvatarChange.onFail(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // Only the customer variant passes an id; the logged-in user's upload sends the
                // image part alone.
                if (id != null) {
                    params.put(Constant.ID, id);
                }
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() throws AuthFailureError {
                HashMap<String, DataPart> data = new HashMap<>();
                // The part is sent under the field name Constant.FILE with a fixed file name and a
                // JPEG type.
                data.put(Constant.FILE, new DataPart("file_avatar.jpg", byteArray, "image/jpeg"));
                return data;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put(Constant.AUTHORIZATION, Constant.BEARER + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences(Constant.TOKEN));
                return header;
            }
        };
        Application.getInstance().addToRequestQueue(request);
    }

    /**
     * Answer of the password change: the message shown to the user (the "status" flag is read
     * from the JSON directly).
     */
    public static class PasswordResponseModel {
        private String message;

        public String getMessage() {
            return message;
        }
    }

    public interface OnLoginResponse extends OnBaseResponse {
        void onSuccess(Account account);
    }

    /**
     * OnSuccess starts with a capital O, as all its callers spell it.
     */
    public interface OnAvatarChange extends OnBaseResponse {
        void OnSuccess(AvatarResponseModel avatarResponseModel);
    }

    public interface OnPasswordChange extends OnBaseResponse {
        void onSuccess(PasswordResponseModel passwordResponseModel);
    }
}
