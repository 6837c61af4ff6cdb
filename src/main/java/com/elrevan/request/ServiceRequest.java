/*
 * Wraps the backend's service endpoints in Volley GET requests whose parsed results come back
 * through listener callbacks. Each request puts the stored token into an Authorization Bearer
 * header. Service categories are fetched by a static method that keeps no state. The service list
 * goes through an instance: getServiceByCategoryID saves the filters and resets the paging base
 * state, then request builds the URL from those fields. After that, the response's total is
 * written back into the inherited field.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.Service;
import com.elrevan.model.ServiceCategory;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.request.model.ServiceRequestResponse;
import com.elrevan.request.request.model.ServiceResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the filters of the latest service search, so one instance tracks a single query at a time.
 */
public class ServiceRequest extends BaseRequest {
    /**
     * Replaced with a new object on every getInstance call; no shown method reads it back.
     */
    private static ServiceRequest serviceRequest;
    public interface OnServicesResponseListener extends OnBaseResponse {
        void onSuccess(List<Service> services);
    }

    public interface OnServiceCategoryResult {
        void onSuccess(List<ServiceCategory> data);
        void onFail(String s);
    }

    /**
     * Set only by getServiceByCategoryID and read by request when the URL is built; each new
     * search overwrites all three.
     */
    private String categoryID, keyword, status;

    /**
     * Builds a new instance on every call rather than reusing one, so paging state from
     * BaseRequest is never shared between callers that each call getInstance.
     */
    public static ServiceRequest getInstance() {
        serviceRequest = new ServiceRequest();
        return serviceRequest;
    }

    public ServiceRequest() {

    }

    /**
     * Static and stateless: it returns quietly when no listener is given, since there would be
     * nowhere to deliver the result. Otherwise it queues one GET, and the listener gets the parsed
     * category list or the Volley error text.
     */
    public static void getServiceCategory(OnServiceCategoryResult onServiceCategoryResult) {
        if(onServiceCategoryResult==null){
            return;
        }
        String url = Application.getInstance().getConfig().getApi() + "/service/category";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onServiceCategoryResult.onFail("On Null Data");
                } else {
                    // The whole JSON object is turned back into text and mapped by Gson onto
                    // ServiceRequestResponse. Only its items list reaches the caller.
                    ServiceRequestResponse serviceRequestResponse = new Gson().fromJson(response.toString(), ServiceRequestResponse.class);
                    onServiceCategoryResult.onSuccess(serviceRequestResponse.getItems());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onServiceCategoryResult.onFail(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for headers when it sends the request, so the token is read from
                // shared preferences at that moment rather than when the request object was built.
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return header;
            }
        };
        Application.getInstance().addToRequestQueue(request);
    }

    /**
     * The three filters are stored before the request runs because request reads them from the
     * fields, not from parameters.
     */
    public void getServiceByCategoryID(String categoryID, String keyword, String status, OnServicesResponseListener onServicesResponseListener) {
        if(onServicesResponseListener==null){
            return;
        }
        this.categoryID = categoryID;
        this.keyword = keyword;
        this.status = status;
        // BaseRequest.reset is passed 1000 before the URL is built, so the limit and offset read
        // in request come from that reset state.
        reset(1000);
        request(onServicesResponseListener);
    }

    private void request(OnServicesResponseListener onServicesResponseListener) {
        // The values are joined as plain strings, so a null status or categoryID ends up as the
        // text "null" in the query.
        String url = Application.getInstance().getConfig().getApi() + "/service?limit=" + limit + "&offset=" + offset + "&status=" + status + "&category_id=" + categoryID + "&keyword=";
        // The keyword is kept out of the concatenation and handed to UrlUtils.encodeUrl together
        // with the URL, whose last parameter is left empty.
        url = UrlUtils.encodeUrl(url, keyword);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onServicesResponseListener.onFail("On Null Data");
                } else {
                    ServiceResponse serviceResponse = new Gson().fromJson(response.toString(), ServiceResponse.class);
                    // Only total is copied into the base state; offset is not advanced here.
                    total = serviceResponse.getTotal();
                    onServicesResponseListener.onSuccess(serviceResponse.getItems());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onServicesResponseListener.onFail(error.toString());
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
