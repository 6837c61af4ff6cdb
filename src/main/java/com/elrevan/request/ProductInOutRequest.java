/*
 * Loads paged inventory in/out entries and their summary stats from the API. getProduct saves the
 * filters and resets paging, and then runRequest sends one GET. Each successful page copies the
 * server total and adds its item count to offset. loadMoreProduct fetches the next page while
 * canLoadMore allows it. isLoading is set by loadMoreProduct and cleared on success, null body and
 * error, which keeps two pages from being requested at once. getInTradeStat is static, unpaged and
 * untagged.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.IODetailStat;
import com.elrevan.model.IOStat;
import com.elrevan.request.request.model.IODetailResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProductInOutRequest {
    /**
     * Filters saved by getProduct and reused unchanged by every later page of the same query.
     */
    private String categoryId;
    private String keyword;
    /**
     * Number of items received so far for the current query, and the start position sent for the
     * next page.
     */
    private int offset;
    private int limit;
    /**
     * Server's item count taken from the latest page; canLoadMore compares offset against it.
     */
    private int total;
    private String startDate;
    private String endDate;
    /**
     * True only between loadMoreProduct sending a page and that page's response, error or null
     * body.
     */
    private boolean isLoading;
    // Tags this instance's requests, so that a new query cancels only the answers still due to it.
    private final String tag = toString();

    public static ProductInOutRequest getInstance() {
        return new ProductInOutRequest();
    }

    /**
     * Starts a new query with total and offset back at 0, cancelling the answers still due to the
     * previous one. canLoadMore stays false until the first response because total is 0.
     */
    public void getProduct(String categoryID, int limit, String keyword, String endDate, String startDate, OnProductIOResult onProductResult) {
        // With a null callback the previous query and its paging stay as they were and nothing is
        // sent.
        if (onProductResult != null) {
            Application.getInstance().cancelPendingRequests(tag);
            isLoading = false;
            this.limit = limit;
            total = 0;
            this.keyword = keyword;
            offset = 0;
            categoryId = categoryID;
            // endDate comes before startDate in the parameter list, so callers must pass the two
            // dates in that order.
            this.startDate = startDate;
            this.endDate = endDate;
            runRequest(onProductResult);
        }
    }

    /**
     * Returns false once offset reaches total or while a page is in flight. Example: total 45 with
     * pages of 20 gives offsets 20, 40 and then 45, and 45 >= 45 stops further loading.
     */
    public boolean canLoadMore() {
        if (offset >= total || isLoading) {
            return false;
        }
        return true;
    }
    public int getTotal(){
        return total;
    }
    public void loadMoreProduct(OnProductIOResult onProductResult) {
        if (onProductResult != null && canLoadMore()) {
            // Set before sending, so a second call made while waiting is refused by canLoadMore.
            isLoading = true;
            runRequest(onProductResult);
        }
    }
    private void runRequest(OnProductIOResult onProductResult) {
        // Category and dates are concatenated as they are, so a null one appears as the text null.
        // Only the keyword goes through UrlUtils.encodeUrl.
        String url = Application.getInstance().getConfig().getApi()
                + "/inventory/inout"
                + "?category_id="+categoryId
                +"&endDate="+endDate
                +"&limit="+limit
                +"&offset="+offset
                +"&startDate="+startDate
                +"&keyword=";
        url = UrlUtils.encodeUrl(url, keyword);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET
                , url
                , null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response == null){
                    onProductResult.onFail("On Null Data");
                    isLoading = false;
                }else {
                    IODetailResponse ioDetailResponse = new Gson().fromJson(response.toString(), IODetailResponse.class);
                    total = ioDetailResponse.getTotal();
                    // offset grows by the number of items actually returned, which can be fewer
                    // than limit on the last page.
                    offset = offset + ioDetailResponse.getItems().size();
                    onProductResult.onSuccess(ioDetailResponse.getItems());
                    // Cleared only after onSuccess returns, so canLoadMore still reports false
                    // inside that callback.
                    isLoading = false;
                }
            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onProductResult.onFail(error.toString());
                isLoading = false;
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token") );
                return header;
            }
        };
        // Tagged, so the cancelPendingRequests call in getProduct can drop this page if it is
        // still pending.
        Application.getInstance().addToRequestQueue(jsonObjectRequest, tag);
    }

    public static void getInTradeStat(String category_id, String keyword, String endDate, String startDate,OnInOutStatResponse onProductResult){
        if (onProductResult != null) {
            // Uses the same filters as a page query but has no limit or offset.
            String url = Application.getInstance().getConfig().getApi() + "/inventory/inout/stats"
                    +"?category_id="+category_id
                    +"&endDate="+endDate
                    +"&startDate="+startDate
                    +"&keyword=";
            url = UrlUtils.encodeUrl(url, keyword);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET
                    , url
                    , null
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if(response == null){
                        onProductResult.onFail("On Null Data");
                    }else {
                        IOStat inventoryStat =  new Gson().fromJson(response.toString(), IOStat.class);
                        onProductResult.onSuccess(inventoryStat);
                    }
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onProductResult.onFail(error.toString());
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token") );
                    return header;
                }
            };
            // Added without this instance's tag, so cancellation in getProduct does not target it.
            Application.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    //region Interface
    public interface  OnInOutStatResponse{
        void onSuccess(IOStat categorys);
        void onFail(String error);
    }

    public interface  OnProductIOResult{
        void onSuccess(List<IODetailStat> products);
        void onFail(String error);
    }
    //endregion
}
