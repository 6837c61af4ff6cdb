/*
 * Loads paged inventory products and overall inventory stats from the API through Volley.
 * getProduct stores status, category, limit and keyword and zeroes the paging values. runRequest
 * then sends one GET built from those fields. On success it sets total from the server and moves
 * offset forward by the number of items returned. loadMoreProduct runs runRequest again for the
 * next offset while canLoadMore reports items left and no page in flight. getInTradeStat is static
 * and sends a request with no filters.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.InventoryStat;
import com.elrevan.model.Product;
import com.elrevan.request.request.model.StockRequestResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProductInTradeRequest {
    /**
     * Unlike the other fields, these two are package-private, so code in the same package can read
     * or change the filters the next page will use.
     */
    String categoryID;
    String status;
    private String keyword;
    /**
     * Items received so far for the current query; also sent as the start position of the next
     * page.
     */
    private int offset;
    private int limit;
    /**
     * Server's item count from the latest page. It stays 0 until the first response arrives.
     */
    private int total;
    /**
     * Set by loadMoreProduct and cleared in every response path, so at most one extra page is
     * pending at a time.
     */
    private boolean isLoading;
    // Tags this instance's requests, so that a new query cancels only the answers still due to it.
    private final String tag = toString();
    public static ProductInTradeRequest getInstance() {
        return new ProductInTradeRequest();
    }

    /**
     * Starts a new query with total and offset at 0, cancelling the answers still due to the
     * previous one. Later pages reuse the filters stored here.
     */
    public void getProduct(String status, String categoryID, int limit, String keyword, OnProductResult onProductResult) {
        // With a null callback the stored query and its paging are left untouched and nothing is
        // sent.
        if (onProductResult != null) {
            Application.getInstance().cancelPendingRequests(tag);
            isLoading = false;
            this.limit = limit;
            total = 0;
            this.keyword = keyword;
            offset = 0;
            this.status = status;
            this.categoryID = categoryID;
            runRequest(onProductResult);
        }
    }

    /**
     * Returns false when every counted item has arrived or a page is pending. Example: total 30
     * with limit 10 allows loads at offsets 10 and 20, and after that offset 30 >= 30.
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
    public void loadMoreProduct(OnProductResult onProductResult) {
        if (onProductResult != null && canLoadMore()) {
            // Set before sending, so a repeated call while waiting cannot ask for the same offset
            // again.
            isLoading = true;
            runRequest(onProductResult);
        }
    }


    private void runRequest(OnProductResult onProductResult) {

        // Status and category are concatenated as they are, so a null value is sent as the text
        // null. Only the keyword goes through UrlUtils.encodeUrl.
        String url = Application.getInstance().getConfig().getApi()
                + "/inventory/product"
                + "?limit="+limit
                +"&offset="+offset
                +"&status="+status
                +"&category_id="+ categoryID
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
                    StockRequestResponse stockRequestResponse = new Gson().fromJson(response.toString(), StockRequestResponse.class);
                    total = stockRequestResponse.getTotal();
                    // Advances by the number of items actually returned, not by limit, so a short
                    // last page still ends exactly at total.
                    offset =  offset + stockRequestResponse.getItems().size();
                    onProductResult.onSuccess(stockRequestResponse.getItems());
                    // Cleared after onSuccess returns, so loadMoreProduct called from inside that
                    // callback is refused.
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
        // Tagged with this instance's tag, so getProduct can cancel it if a new query starts
        // first.
        Application.getInstance().addToRequestQueue(jsonObjectRequest, tag);
    }

        public static void getInTradeStat(OnInTradeStatResponse onProductResult){
        if (onProductResult != null) {
            // No query string: the stats call takes no filters and no paging.
            String url = Application.getInstance().getConfig().getApi() + "/inventory/product/stats";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET
                    , url
                    , null
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if(response == null){
                        onProductResult.onFail("On Null Data");
                    }else {
                        InventoryStat inventoryStat =  new Gson().fromJson(response.toString(), InventoryStat.class);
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
    public interface  OnInTradeStatResponse{
        void onSuccess(InventoryStat categorys);
        void onFail(String error);
    }

    public interface  OnProductResult{
        void onSuccess(List<Product> products);
        void onFail(String error);
    }
    //endregion
}
