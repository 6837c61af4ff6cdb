/*
 * Loads the home screen summary and the revenue series from the API. Both calls send a GET with a
 * bearer token from shared preferences and map the reply with Gson. The summary is an object
 * mapped to OverViewHomeResponse, and revenue is an array mapped to a Revenue list. A single
 * instance is created on first use and reused after that, but it holds no request state, so calls
 * do not affect each other. Failures reach the caller as the VolleyError text, or as "On Null
 * Data" when the reply is null.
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
import com.elrevan.model.Revenue;
import com.elrevan.request.request.model.OverViewHomeResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OverViewHomeRequest {
    /**
     * Holds the one shared instance, created lazily by getInstance.
     */
    private static OverViewHomeRequest overviewHomeRequest;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static OverViewHomeRequest getInstance() {
        if (overviewHomeRequest == null) {
            overviewHomeRequest = new OverViewHomeRequest();
        }

        return overviewHomeRequest;
    }

    /**
     * Sends nothing when the listener is null. Otherwise it fetches /home and passes the mapped
     * summary to onSuccess.
     */
    public void getOverviewHome(final OnOverviewResponse onOverviewResponse) {
        if (onOverviewResponse != null) {
            String url = Application.getInstance().getConfig().getApi() + "/home";
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET
                    , url
                    , null
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response == null) {
                        onOverviewResponse.onFail("On Null Data");
                    } else {
                        // The whole reply object is mapped onto OverViewHomeResponse and handed on
                        // unchanged.
                        OverViewHomeResponse overviewHomeResponse = new Gson().fromJson(response.toString(), OverViewHomeResponse.class);
                        onOverviewResponse.onSuccess(overviewHomeResponse);
                    }
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onOverviewResponse.onFail(error.toString());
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
     * These callbacks declare their own onFail(String) instead of extending OnBaseResponse as the
     * other request classes do.
     */
    public interface OnOverviewResponse {
        void onSuccess(OverViewHomeResponse overviewHomeResponse);

        void onFail(String message);
    }

    public interface OnRevenueResponse {
        void onSuccess(List<Revenue> revenue);

        void onFail(String message);
    }

    /**
     * Fetches revenue between two dates. The dates go into the query string as they are, so
     * startDate 2020-01-01 appears literally as startDate=2020-01-01.
     */
    public void getRevenue(String startDate, String endDate, String storeID, final OnRevenueResponse onRevenueResponse) {
        if (onRevenueResponse != null) {
            String url = Application.getInstance().getConfig().getApi() + "/home/revenue" + "?startDate=";

            url += startDate + "&endDate=";

            // The store_id value is read from the current account when the URL is built.
            url += endDate + "&store_id=" + Application.getInstance().getCurrentAccount().getStore_id();

            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET
                    , url
                    , null
                    , new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (response == null) {
                        onRevenueResponse.onFail("On Null Data");
                    } else {
                        // Each element of the JSON array becomes a Revenue. The result is a
                        // fixed-size list, and an empty array yields an empty list rather than a
                        // failure.
                        List<Revenue> revenues = Arrays.asList(new Gson().fromJson(response.toString(), Revenue[].class));
                        onRevenueResponse.onSuccess(revenues);
                    }
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onRevenueResponse.onFail(error.toString());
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
