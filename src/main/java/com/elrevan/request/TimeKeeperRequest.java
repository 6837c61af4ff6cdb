/*
 * Reads and writes shift records for the current user with Volley, each request sending the stored
 * token as a Bearer header. getTimeKeeper with a date range stores the bounds and calls
 * runRequest, which expects a top-level JSON array and maps it to a list. The overload with a date
 * and id fetches one shift object. postChecker posts a KeeperCheck and reports only success or
 * failure, with success meaning a reply whose status field is true. No paging state from
 * BaseRequest is used here.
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
import com.elrevan.model.KeeperCheck;
import com.elrevan.model.TimeKeeper;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.callback.OnSuccessFailResponseListener;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeKeeperRequest extends BaseRequest {

    public static TimeKeeperRequest getInstance() {
        return new TimeKeeperRequest();
    }

    /**
     * Date range of the latest list query, kept so runRequest can read it; each call to
     * getTimeKeeper overwrites both values.
     */
    private String startTime;
    private String endTime;

    public interface OnTimeKeepersListener extends OnBaseResponse {
        void onSuccess(List<TimeKeeper> items);
    }

    public interface OnTimeKeeperListener extends OnBaseResponse {
        void onSuccess(TimeKeeper keeper);
    }

    public TimeKeeperRequest() {

    }

    /**
     * Stores the range and queries right away; the strings go into the URL in the form they
     * arrive, with no checking or reformatting.
     */
    public void getTimeKeeper(String startTime, String endTime, OnTimeKeepersListener onTimeKeepersListener) {
        if (onTimeKeepersListener == null) {
            return;
        }
        this.startTime = startTime;
        this.endTime = endTime;
        runRequest(onTimeKeepersListener);
    }

    private void runRequest(OnTimeKeepersListener onTimeKeepersListener) {
        // A null bound is joined as the text "null", since the query is built by plain string
        // concatenation.
        String url = Application.getInstance().getConfig().getApi() + "/shift/me?startDate=" + startTime + "&endDate=" + endTime;
        // JsonArrayRequest is used because this endpoint replies with a bare array rather than an
        // object that wraps items.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response == null) {
                    onTimeKeepersListener.onFail("On Null Data");
                } else {
                    // Arrays.asList gives a fixed-size list backed by the array, so a listener
                    // that tries to add or remove entries gets UnsupportedOperationException.
                    List<TimeKeeper> timeKeepers = Arrays.asList(new Gson().fromJson(response.toString(), TimeKeeper[].class));
                    onTimeKeepersListener.onSuccess(timeKeepers);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onTimeKeepersListener.onFail(error.toString());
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

    /**
     * Overload of the range query, told apart only by its listener type: it takes a date and an id
     * and expects a single shift object back.
     */
    public void getTimeKeeper(String date, String id, OnTimeKeeperListener onTimeKeeperListener) {
        if (onTimeKeeperListener == null) {
            return;
        }
        // The id and date are joined in without encoding, so they must already be safe to place in
        // a URL.
        String url = Application.getInstance().getConfig().getApi() + "/shift/detail?id=" + id + "&date=" + date;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onTimeKeeperListener.onFail("On Null Data");
                } else {
                    TimeKeeper timeKeeper = new Gson().fromJson(response.toString(), TimeKeeper.class);
                    onTimeKeeperListener.onSuccess(timeKeeper);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onTimeKeeperListener.onFail(error.toString());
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

    /**
     * No null check on check itself: Gson writes a null value as "null", which JSONObject cannot
     * parse, so that case ends in the JSONException branch and onFail.
     */
    public void postChecker(KeeperCheck check, OnSuccessFailResponseListener onSuccessFailResponseListener) {
        if (onSuccessFailResponseListener == null) {
            return;
        }
        JSONObject body;
        try {
            body = new JSONObject(new Gson().toJson(check, KeeperCheck.class));
        } catch (JSONException e) {
            e.printStackTrace();
            onSuccessFailResponseListener.onFail();
            return;
        }
        String url = Application.getInstance().getConfig().getApi() + "/shift/check";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onSuccessFailResponseListener.onFail();
                } else {
                    // optBoolean with one argument also falls back to false, so a missing status
                    // counts as failure here just as in the task requests.
                    if (response.optBoolean("status")) {
                        onSuccessFailResponseListener.onSuccess();
                    } else {
                        onSuccessFailResponseListener.onFail();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors reach the listener only as a bare onFail, so the Volley
                // error detail is dropped.
                onSuccessFailResponseListener.onFail();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Same header step as the other requests: the token is looked up when Volley sends
                // the request, not when it is built.
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return header;
            }
        };
        Application.getInstance().addToRequestQueue(request);
    }


}
