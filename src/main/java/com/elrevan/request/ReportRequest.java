/*
 * Fetches one report for the current account's store from the API. getReport maps a type constant
 * to a path segment and adds the date range and store id. It then sends a Volley GET and hands the
 * item list parsed by Gson to the listener. The class keeps no state, so every call is independent
 * and nothing is paged.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.request.model.ReportResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportRequest extends BaseRequest{

    /**
     * Type codes accepted by getReport; the switch below maps each one to a report path segment.
     */
    public static final int PRODUCT = 0;
    public static final int SERVICE = 1;
    public static final int PACKAGE = 2;
    public static final int CARD = 3;
    public static final int CUSTOMER = 4;

    /**
     * Sends nothing when the listener is null.
     */
    public static <T> void getReport(int type, String start, String end, OnReportListener<T> onReportListener){
        if(onReportListener != null) {
            // A type outside 0 to 4 leaves this empty, so the path becomes /report/ with no
            // segment after it.
            String typeStr = "";
            switch (type){
                case PRODUCT:{
                    typeStr = "product";
                    break;
                }
                case CARD:{
                    typeStr = "card";
                    break;
                }
                case CUSTOMER:{
                    typeStr = "customer";
                    break;
                }
                case SERVICE:{
                    typeStr = "service";
                    break;
                }
                case PACKAGE:{
                    typeStr = "package";
                    break;
                }
            }
            // limit and offset are fixed at 0. The store id is read from the current account each
            // time a report is requested.
            String url = Application.getInstance().getConfig().getApi() + "/report" + "/"+typeStr
                    +"?endDate="+ end
                    +"&limit=0"
                    +"&offset=0"
                    +"&startDate="+ start
                    +"&store_id="+ Application.getInstance().getCurrentAccount().getStore_id();


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET
                    , url
                    , null
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A null body is reported as a failure with a fixed message and is not parsed.
                    if(response == null){
                        onReportListener.onFail("On Null Data");
                    }else {
                        ReportResponse<T> reportResponse = new Gson().fromJson(response.toString(), ReportResponse.class);
                        onReportListener.onSuccess(reportResponse.getItems());
                    }
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onReportListener.onFail(error.toString());
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<>();
                    // Rebuilt each time Volley asks for headers, so the token is the one saved in
                    // shared preferences when the request is sent.
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token") );
                    return header;
                }
            };
             // Added without a tag, so nothing in these classes cancels a pending report.
             Application.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    /**
     * onFail comes from OnBaseResponse, and T is chosen by whoever calls getReport.
     */
    public interface  OnReportListener<T> extends OnBaseResponse {
        void onSuccess(List<T> items);
    }

}
