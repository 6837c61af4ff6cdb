/*
 * Fetches a customer's packages by id and type in a single request, with a Bearer token from
 * shared preferences. getCustomerPackage stores both values and sends at once. total is recorded
 * from the response, but offset is never advanced and no page size is sent, so there is no paging.
 * The request goes through BaseRequest's send rather than straight to the Application queue.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.CustomerPackage;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.request.model.CustomerPackageResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustomerPackageRequest extends BaseRequest {
    /**
     * Start as "" and are overwritten on each getCustomerPackage call.
     */
    private String id = "";
    private String type = "";

    public static CustomerPackageRequest getInstance() {
        return new CustomerPackageRequest();
    }

    public void getCustomerPackage(String id, String type, OnCustomerPackageListener onCustomerPackageListener) {
        // With no listener, nothing is sent.
        if (onCustomerPackageListener == null)return;
        this.id = id;
        this.type = type;
        request(onCustomerPackageListener);
    }

    private void request(final OnCustomerPackageListener onCustomerPackageListener) {
        // id and type are put into the query unencoded.
        String url = Application.getInstance().getConfig().getApi() + "/package/customer?id=" + id + "&type=" + type;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onCustomerPackageListener.onFail("On Null Data");
                } else {
                    CustomerPackageResponse customerPackageResponse = new Gson().fromJson(response.toString(), CustomerPackageResponse.class);
                    // Only total is taken from the response; offset and the loading flag are left
                    // unchanged.
                    total = customerPackageResponse.getTotal();
                    onCustomerPackageListener.onSuccess(customerPackageResponse.getItems());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCustomerPackageListener.onFail(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return header;
            }
        };
        // Queued through BaseRequest's send, unlike the other request classes here, which call
        // addToRequestQueue directly.
        send(request);
    }

    /**
     * onSuccess gets every package item from the single response.
     */
    public interface OnCustomerPackageListener extends OnBaseResponse {
        void onSuccess(List<CustomerPackage> items);
    }
}
