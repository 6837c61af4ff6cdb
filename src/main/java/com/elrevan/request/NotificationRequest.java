/*
 * Fetches app notifications from the server and merges them into the local Realm store, and also
 * posts outgoing notifications. In getNotification the fetched items first pass through
 * processNotification, which stores only those not yet known. The listener then receives
 * everything stored in Realm, so local state decides what the caller sees. postNotification
 * serialises its payload with Gson, sends it as a POST, and treats any parsed reply as success.
 * Every request carries a bearer token read from shared preferences when Volley builds the
 * headers.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.Notification;
import com.elrevan.model.PostNotification;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.callback.OnSuccessFailResponseListener;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.RealmUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRequest {
    /**
     * Returns without sending when the listener is null. On a reply, it merges the items into
     * Realm and then reports the stored set instead of the raw reply.
     */
    public static void getNotification(final OnNotificationResult onNotificationResult){
        if (onNotificationResult != null){
            String url =  Application.getInstance().getConfig().getApi() + "/noti/app" ;
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override public void onResponse(JSONArray response) {
                    if (response == null){
                        onNotificationResult.onFail("On Null Data");
                    }else {
                        // The JSON array is mapped to Notification[] and wrapped as a list; an
                        // empty array means nothing new is stored, but stored items are still
                        // reported.
                        List<Notification> notificationResponse = Arrays.asList(new Gson().fromJson(response.toString(), Notification[].class));
                        processNotification(notificationResponse);
                        // This queries every Notification in Realm, not only the ones in this
                        // reply. Older stored notifications are therefore included, and items that
                        // already existed keep their stored values.
                        List<Notification> notifications = Application.getInstance().getRealm().where(Notification.class).findAll();
                        onNotificationResult.onSuccess(notifications);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onNotificationResult.onFail(error.toString());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                    return header;
                }
            };
            Application.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * For each item, the record is passed to Application.copyToRealmOrUpdate only when
     * RealmUtils.onCheckObjectExist reports no match on "id". Items with an id that already
     * matches are skipped, so later server changes to them are not written.
     */
    public static void processNotification(List<Notification> notifications){
        for (Notification notification :notifications){
            if (!RealmUtils.onCheckObjectExist("id", notification.getId()) ){
                Application.getInstance().copyToRealmOrUpdate(notification);
            }
        }
    }

    /**
     * Callback for getNotification; its list comes from the Realm query, not straight from the
     * server reply.
     */
    public interface OnNotificationResult extends OnBaseResponse{
        void onSuccess(List<Notification> notifications);
    }

    /**
     * Sends the notification payload as a POST to /noti/send. Only success or failure is reported,
     * with no data and no message.
     */
    public static void postNotification(PostNotification postNotification, final OnSuccessFailResponseListener onSuccessFailResponseListener){
        if (onSuccessFailResponseListener != null){

            String url =  Application.getInstance().getConfig().getApi() + "/noti/send" ;
            JSONObject body ;
            try {
                String bodyString = new Gson().toJson(postNotification,PostNotification.class);
                body = new JSONObject(bodyString);
            } catch (JSONException e) {
                // If the Gson text cannot be parsed as a JSONObject, the request is still sent
                // with an empty object as its body.
                body = new JSONObject();
                e.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                     // Any parsed reply counts as success; the reply's content is never read.
                     onSuccessFailResponseListener.onSuccess();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onSuccessFailResponseListener.onFail();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                    return header;
                }
            };
            Application.getInstance().addToRequestQueue(request);
        }
    }

}
