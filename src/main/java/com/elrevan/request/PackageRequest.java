/*
 * Fetches packages and package categories from the API with Volley GET requests and hands the
 * parsed lists to caller callbacks. getPackagesByCategoryID saves the filters on the instance,
 * calls the inherited reset with 1000, and then request builds the URL from those fields plus the
 * limit and offset this class inherits. Each response is parsed with Gson inside the listener. A
 * null body and a Volley error both reach the caller as a String through onFail.
 * getPackageCategory is static and keeps no state.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.PackageCategory;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.request.model.PackageRequestResponse;
import com.elrevan.request.request.model.PackageResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PackageRequest extends BaseRequest {
    /**
     * Filters saved by getPackagesByCategoryID and read back by request when it builds the URL;
     * each new call overwrites them.
     */
    private String categoryID;
    private String keyword;
    private String status;
    /**
     * Returns a new object on every call rather than a shared one, so each caller keeps its own
     * filters and paging values.
     */
    public static PackageRequest getInstance() {
        return new PackageRequest();
    }

    public void getPackagesByCategoryID(String categoryID, String keyword, String status, OnPackagesResponseListener onPackagesResponseListener){
        // With a null listener nothing is stored and nothing is sent.
        if(onPackagesResponseListener != null) {
            this.categoryID = categoryID;
            this.keyword = keyword;
            this.status = status;
            // Runs before request, whose URL reads the inherited limit and offset.
            reset(1000);
            request(onPackagesResponseListener);
        }
    }

    private void request(OnPackagesResponseListener onPackagesResponseListener){
        // The fields are concatenated as they are, so a null status or category ID is sent as the
        // text null. Only the keyword goes through UrlUtils.encodeUrl, which is given the URL
        // ending in keyword= together with the raw keyword.
        String url = Application.getInstance().getConfig().getApi() + "/package"
                +"?limit=" + this.limit
                +"&offset=" + this.offset
                +"&status=" + this.status
                +"&category_id=" + this.categoryID
                +"&keyword=" ;
        url = UrlUtils.encodeUrl(url, keyword);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET
                , url
                , null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null body is reported as a failure with a fixed message and is not parsed.
                if(response == null){
                    onPackagesResponseListener.onFail("On Null Data");
                }else {
                    PackageResponse packageResponse = new Gson().fromJson(response.toString(), PackageResponse.class);
                    // Copied into the inherited total field; nothing in this class reads it back.
                    total = packageResponse.getTotal();
                    onPackagesResponseListener.onSuccess(packageResponse.getItems());
                }
            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onPackagesResponseListener.onFail(error.toString());
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token") );
                return header;
            }
        };
        Application.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public static void getPackageCategory(OnPackageCategoryResult onPackageCategoryResult){
        if(onPackageCategoryResult != null) {
            // Asks for up to 1000 categories in one page at offset 0. The count is not kept and no
            // second page is ever requested.
            String url = Application.getInstance().getConfig().getApi() + "/package/category" +"?limit=1000&offset=0";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET
                    , url
                    , null
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if(response == null){
                        onPackageCategoryResult.onFail("On Null Data");
                    }else {
                        PackageRequestResponse packageRequestResponse = new Gson().fromJson(response.toString(), PackageRequestResponse.class);
                        onPackageCategoryResult.onSuccess(packageRequestResponse.getItems());
                    }
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onPackageCategoryResult.onFail(error.toString());
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token") );
                    return header;
                }
            };
            Application.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    //region Interface
    public interface  OnPackageCategoryResult{
        void onSuccess(List<PackageCategory> packages);
        void onFail(String error);
    }

    /**
     * Failures arrive through the onFail inherited from OnBaseResponse, which the listeners above
     * call with a message string.
     */
    public interface OnPackagesResponseListener extends OnBaseResponse {
        void onSuccess(List<com.elrevan.model.Package> packages);
    }
    //endregion
}
