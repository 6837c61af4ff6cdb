/*
 * Sends push notifications to the OneSignal REST notifications endpoint as Volley POST requests,
 * added to the Application's request queue, and clears this device's user, company and store tags.
 * A caller either builds a payload with createJSONDataFromAdmin and posts it without a callback,
 * or serializes a NotificationMessage with Gson and posts it with an OnMessageSenderReceiver.
 * Every request carries an Authorization header of "Basic " plus the REST key string resource.
 * Only the callback path reports its result; the other paths just log "success" or "fail" under
 * the default tag.
 */
package com.elrevan.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.notification.NotificationMessage;
import com.elrevan.request.callback.OnBaseResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneSignalUtils {

    /**
     * All post methods send to this single endpoint.
     */
    public static final String CREATE_NOTIFICATION_URL = "https://onesignal.com/api/v1/notifications";

    /**
     * Adds onSuccess to OnBaseResponse. The error path calls onFail with the Volley error's text.
     */
    public interface OnMessageSenderReceiver extends OnBaseResponse {

        void onSuccess();
    }

    /**
     * The payload holds the app id, the message under "en" in contents, an empty data object and
     * one filter. For tag "42" the filter is
     * [{"field":"tag","key":"user","relation":"=","value":"42"}], which targets devices whose
     * "user" tag equals 42.
     */
    public static JSONObject createJSONDataFromAdmin(String message, String tag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", Application.getInstance().getString(R.string.app_id_one_signal));

            JSONObject jsonObjectContent = new JSONObject();
            jsonObjectContent.put("en", message);

            jsonObject.put("contents", jsonObjectContent);

            JSONObject jsonData = new JSONObject();
            jsonObject.put("data", jsonData);

            JSONArray jsonArray = new JSONArray();

            JSONObject jsonFilter = new JSONObject();
            jsonFilter.put("field", "tag");
            jsonFilter.put("key", "user");
            jsonFilter.put("relation", "=");
            jsonFilter.put("value", tag);

            jsonArray.put(jsonFilter);

            jsonObject.put("filters", jsonArray);
        } catch (Exception e) {
            // Any failure, including the resource lookup, throws away the partly built object, so
            // the caller gets {} instead of an exception.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Nothing is reported back to the caller here; the result is only logged.
     */
    public static void postNotification(JSONObject jsonObject) {
        JsonObjectRequest jsonObjectRequest
                = new JsonObjectRequest(Request.Method.POST, CREATE_NOTIFICATION_URL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AppLog.d("success");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLog.d("fail");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls getHeaders when it sends the request, so the key resource is read
                // at send time, not at construction.
                Map<String, String> params = new HashMap<String, String>();
                params.put(Constant.AUTHORIZATION,
                        Constant.BASIC
                                + Application.getInstance().getApplicationContext().getString(R.string.one_signal_rest_key));
                return params;
            }
        };
        // Queuing returns at once, and the listeners run later when the response or error arrives.
        Application.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public static void postNotification(NotificationMessage message, OnMessageSenderReceiver onMessageSenderReceiver) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(message));
        } catch (JSONException e) {
            // If Gson's output can't be parsed, the method returns without sending, and neither
            // onSuccess nor onFail is called.
            e.printStackTrace();
            return;
        }
        postNotification(jsonObject, onMessageSenderReceiver);
    }

    public static void postNotification(JSONObject jsonObject, OnMessageSenderReceiver onMessageSenderReceiver) {

        // With a null callback nothing is sent at all, unlike the one-argument overload, which
        // always queues.
        if (onMessageSenderReceiver != null) {

            JsonObjectRequest jsonObjectRequest
                    = new JsonObjectRequest(Request.Method.POST, CREATE_NOTIFICATION_URL, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // onSuccess runs before the log line, whatever the response body
                            // holds.
                            onMessageSenderReceiver.onSuccess();
                            AppLog.d("success");
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The callback gets error.toString(), which includes the Volley error class
                    // name.
                    onMessageSenderReceiver.onFail(error.toString());
                    AppLog.d("fail");
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(Constant.AUTHORIZATION,
                            Constant.BASIC
                                    + Application.getInstance().getApplicationContext().getString(R.string.one_signal_rest_key));
                    return params;
                }
            };
            Application.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    public static void removeAllTag() {
        // Tags are fetched asynchronously, so deletion happens later in the handler, not before
        // this method returns.
        OneSignal.getTags(new OneSignal.GetTagsHandler() {
            @Override
            public void tagsAvailable(JSONObject tags) {
                if (tags != null) {
                    // All three keys are deleted whenever a tags object arrives, whether or not
                    // each key is present.
                    OneSignal.deleteTag(Constant.USER_ID);
                    OneSignal.deleteTag(Constant.COMPANY_ID);
                    OneSignal.deleteTag(Constant.STORE_ID);
                }
            }
        });
    }
}
