/*
 * Wraps the chat REST endpoints for group lists, single groups, private chats, deletion and
 * message history, each as a Volley JSON request put on the application-wide queue. Every method
 * follows the same path: it checks that a listener is present, builds the URL from the configured
 * API base, and sends a request carrying a bearer token from shared preferences. When the reply
 * arrives, Gson maps the JSON onto model classes and the listener's onSuccess or onFail is called.
 * getGroupsChat is the only instance method, and it also stores the reply's total in an inherited
 * field. The other methods are static and hold no state between calls.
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
import com.elrevan.model.DataEvent;
import com.elrevan.model.GroupChat;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.callback.OnSuccessFailResponseListener;
import com.elrevan.request.request.model.MessageRequestModel;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.AppLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageRequest extends BaseRequest {
    /**
     * Returns a new instance on every call, so the total written by getGroupsChat is kept only on
     * the instance that ran it; keep that same instance to read the total back.
     */
    public static MessageRequest getInstance(){
        return new MessageRequest();
    }

    /**
     * Sends nothing when the listener is null. The reply is read as a paged model: its total is
     * stored on this instance and only its items go to onSuccess.
     */
    public void getGroupsChat(final OnGroupsChatListener onGroupsChatListener){
        if( onGroupsChatListener != null ) {
            String url =  Application.getInstance().getConfig().getApi() + "/chat/group" ;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                    // A null reply skips parsing and reports the fixed text "On Null Data" through
                    // onFail.
                    if (response == null){
                        onGroupsChatListener.onFail("On Null Data");
                    }else {
                        // The whole reply object is mapped onto MessageRequestModel, but only
                        // getTotal and getItems are read from it.
                        MessageRequestModel model = new Gson().fromJson(response.toString(), MessageRequestModel.class);
                        total = model.getTotal();
                        onGroupsChatListener.onSuccess(model.getItems());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The VolleyError's toString text becomes the onFail message, so network
                    // errors and non-2xx HTTP statuses reach the caller the same way.
                    onGroupsChatListener.onFail(error.toString());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Volley calls getHeaders when it performs the request, not when the request
                    // is built, so the token read here is the one stored at send time.
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                    return header;
                }
            };
            // Queuing returns at once; the listeners run later, after this method has already
            // returned.
            Application.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Callback for the group list. Failure goes through the onFail(String) that every listener in
     * this class receives.
     */
    public interface OnGroupsChatListener extends OnBaseResponse{
        void onSuccess(List<GroupChat> groups);
    }

    /**
     * One callback shape shared by create, update, detail and private-chat lookups, each of which
     * yields a single GroupChat.
     */
    public interface OnGroupChatResponseListener extends OnBaseResponse{
        void onSuccess(GroupChat groupChat);
    }

    /**
     * Serialises the group with Gson, parses that text back into a JSONObject to use as the POST
     * body, and expects the created group in the reply. If serialising or parsing throws, the
     * method returns without sending anything and without calling either callback, so the caller
     * gets no answer at all.
     */
    public static void createGroup(GroupChat groupChat, final OnGroupChatResponseListener onGroupChatResponseListener){
        if(onGroupChatResponseListener != null) {
            Gson gson = new Gson();
            JSONObject body = null;
            try {
                String json = gson.toJson(groupChat, GroupChat.class);
                body = new JSONObject(json);
            }catch (Exception ex){
                return;
            }

            // This is the same path as getGroupsChat; the POST method is the only thing that
            // separates creating from listing.
            String url =  Application.getInstance().getConfig().getApi() + "/chat/group" ;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                    if (response == null){
                        onGroupChatResponseListener.onFail("On Null Data");
                    }else {
                        // The group passed to onSuccess is parsed fresh from the reply; the object
                        // the caller passed in is not changed.
                        GroupChat groupChat = new Gson().fromJson(response.toString(), GroupChat.class);
                        onGroupChatResponseListener.onSuccess(groupChat);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onGroupChatResponseListener.onFail(error.toString());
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
     * Works like createGroup but sends a PUT to the same /chat/group path. No id is added to the
     * URL, so the group is identified only by the fields Gson writes into the body.
     */
    public static void updateGroup(GroupChat groupChat, final OnGroupChatResponseListener onGroupChatResponseListener){
        if(onGroupChatResponseListener != null) {
            Gson gson = new Gson();
            JSONObject body = null;
            try {
                String json = gson.toJson(groupChat, GroupChat.class);
                body = new JSONObject(json);
            }catch (Exception ex){
                // A serialisation failure ends the call silently here too: there is no request and
                // no callback.
                return;
            }

            String url =  Application.getInstance().getConfig().getApi() + "/chat/group" ;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, url, body, new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                    if (response == null){
                        onGroupChatResponseListener.onFail("On Null Data");
                    }else {
                        GroupChat groupChat = new Gson().fromJson(response.toString(), GroupChat.class);
                        onGroupChatResponseListener.onSuccess(groupChat);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onGroupChatResponseListener.onFail(error.toString());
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
     * Skips the request when either the listener or the id is null. The id is appended as a raw
     * path segment, so id 42 gives .../chat/group/42.
     */
    public static void getGroupDetail(String id, final OnGroupChatResponseListener onGroupChatResponseListener){
        if(onGroupChatResponseListener != null && id != null) {
            String url =  Application.getInstance().getConfig().getApi() + "/chat/group/"+id ;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                    if (response == null){
                        onGroupChatResponseListener.onFail("On Null Data");
                    }else {
                        GroupChat groupChat = new Gson().fromJson(response.toString(), GroupChat.class);
                        onGroupChatResponseListener.onSuccess(groupChat);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onGroupChatResponseListener.onFail(error.toString());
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
     * Looks up the private chat with one user under /chat/private/{userID} and reads the reply as
     * a single GroupChat, the same shape as a group detail.
     */
    public static void getPrivateGroup(String userID, final OnGroupChatResponseListener onGroupChatResponseListener){
        if(onGroupChatResponseListener != null && userID != null) {
            String url =  Application.getInstance().getConfig().getApi() + "/chat/private/"+userID ;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                    if (response == null){
                        onGroupChatResponseListener.onFail("On Null Data");
                    }else {
                        GroupChat groupChat = new Gson().fromJson(response.toString(), GroupChat.class);
                        onGroupChatResponseListener.onSuccess(groupChat);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onGroupChatResponseListener.onFail(error.toString());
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
     * Reports only success or failure, with no data and no message. Success needs a non-null reply
     * whose status field optBoolean reads as true. A missing or false status counts as failure, so
     * both {"status":false} and {} call onFail.
     */
    public static void deleteGroup(String id, final OnSuccessFailResponseListener onSuccessFailResponseListener){
        if (onSuccessFailResponseListener != null && id != null){
            String url =  Application.getInstance().getConfig().getApi() + "/chat/group/" + id ;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.DELETE, url, null, new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                    if (response == null){
                        onSuccessFailResponseListener.onFail();
                    }else {
                        if(response.optBoolean("status" , false)){
                            onSuccessFailResponseListener.onSuccess();
                        }else{
                            onSuccessFailResponseListener.onFail();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onSuccessFailResponseListener.onFail();
                    // This listener's onFail takes no text, so the error detail is only written to
                    // the log, after the listener has been called.
                    AppLog.e(error.toString());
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
     * Callback for a chat's message history, delivered as a list of DataEvent items.
     */
    public interface OnMessagesListener extends OnBaseResponse {
        void onSuccess(List<DataEvent> messages);
    }

    /**
     * Fetches a JSON array for the given chat id and maps each element to a DataEvent. Only the
     * listener is checked for null before the request is sent.
     */
    public static void getMessages(String id, final OnMessagesListener onMessagesListener){
        if(onMessagesListener != null ) {
            String url =  Application.getInstance().getConfig().getApi() + "/chat/message/" +id ;
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override public void onResponse(JSONArray response) {
                    if (response == null){
                        onMessagesListener.onFail("On Null Data");
                    }else {
                        // Gson maps the array text straight to DataEvent[], so an empty JSON array
                        // gives an empty list rather than a failure.
                        DataEvent[] dataEvents = new Gson().fromJson(response.toString(), DataEvent[].class);
                        // Arrays.asList returns a fixed-size list backed by the array, so a
                        // listener can replace elements but cannot add or remove them.
                        onMessagesListener.onSuccess( Arrays.asList(dataEvents) );
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onMessagesListener.onFail(error.toString());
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
