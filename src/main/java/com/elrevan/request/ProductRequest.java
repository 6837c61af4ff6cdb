/*
 * Loads paged products and product categories, and uploads a product image, all through Volley.
 * getProduct trims and stores the keyword, resets paging and cancels this instance's earlier
 * requests. runRequest then sends one GET, and its listener sets total and advances offset by the
 * items received. loadMoreProduct reuses the stored keyword and limit but takes status and
 * category as arguments on every call, so callers must keep those themselves. changeProductPhotos
 * compresses a bitmap to JPEG and posts it as a multipart request.
 */
package com.elrevan.request;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.Product;
import com.elrevan.model.ProductCategory;
import com.elrevan.request.request.model.AvatarResponseModel;
import com.elrevan.request.request.model.StockGroupRequestResponse;
import com.elrevan.request.request.model.StockRequestResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.UrlUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProductRequest {
    /**
     * Trimmed keyword saved by getProduct and sent again by every later page of the same query.
     */
    private String keyword;
    /**
     * Items received so far for the current query; sent as the start position of the next page.
     */
    private int offset;
    /**
     * Set by loadMoreProduct before sending and cleared on success, null body or error; while
     * true, canLoadMore reports false.
     */
    private boolean isLoad;
    private int limit;
    /**
     * Server's item count from the latest page. It stays 0 until the first response, so
     * canLoadMore is false until then.
     */
    private int total;
    // Tags this instance's requests, so that a new query cancels only the answers still due to it.
    private final String tag = toString();
    public static ProductRequest getInstance() {
        return new ProductRequest();
    }

    /**
     * Returns false when all counted items have arrived or a page is pending. Example: total 25
     * with limit 10 gives offsets 10, 20 and 25, and 25 >= 25 ends loading.
     */
    public boolean canLoadMore() {
        if (offset >= total || isLoad) {
            return false;
        }
        return true;
    }

    /**
     * With a null callback nothing is reset or sent, and the previous query keeps its state.
     */
    public void getProduct(String status, String categoryID, int limit, String keyword, OnProductResult onProductResult) {
        if (onProductResult != null) {
            // An answer still due to the previous query or page would count into this one.
            Application.getInstance().cancelPendingRequests(tag);
            isLoad = false;
            this.limit = limit;
            total = 0;
            // keyword must be non-null here, because it is trimmed before it is stored.
            this.keyword = keyword.trim();
            offset = 0;
            // The first page searches the same trimmed keyword that loadMoreProduct sends.
            runRequest(status, categoryID, this.keyword, onProductResult);
        }
    }

    public int getTotal(){
        return total;
    }

    /**
     * Status and category are not stored, so callers must pass the same values as the first page.
     * Otherwise one offset would span results from two filters.
     */
    public void loadMoreProduct(String status, String categoryId, OnProductResult onProductResult) {
        if (onProductResult != null && canLoadMore()) {
            // Sends the keyword saved by getProduct together with the status and category given
            // here. Set before sending so a second call cannot ask for the same offset again.
            isLoad = true;
            runRequest(status, categoryId, keyword, onProductResult);
        }
    }

    private void runRequest(String status, String categoryId, String keyword, OnProductResult onProductResult) {

        // Status and category are concatenated as they are, so a null value is sent as the text
        // null. Only the keyword goes through UrlUtils.encodeUrl.
        String url = Application.getInstance().getConfig().getApi()
                + "/product"
                + "?limit="+limit
                +"&offset="+offset
                +"&status="+status
                +"&category_id="+ categoryId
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
                    isLoad = false;
                }else {
                    StockRequestResponse stockRequestResponse = new Gson().fromJson(response.toString(), StockRequestResponse.class);
                    total = stockRequestResponse.getTotal();
                    // Advances by the number of items actually returned, so a short last page
                    // still stops exactly at total.
                    offset =  offset + stockRequestResponse.getItems().size();
                    onProductResult.onSuccess(stockRequestResponse.getItems());
                    // Cleared only after onSuccess returns, so a loadMoreProduct call made from
                    // that callback is refused.
                    isLoad = false;
                }
            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onProductResult.onFail(error.toString());
                isLoad = false;
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token") );
                return header;
            }
        };
        // Tagged with this instance's tag, so the cancelPendingRequests call in getProduct drops
        // this page if it is still pending.
        Application.getInstance().addToRequestQueue(jsonObjectRequest, tag);
    }

    public static void getProductCategory(OnProductCategoryResult onProductResult){
        if (onProductResult != null) {
            // No paging or filters: the whole category list is expected in one response.
            String url = Application.getInstance().getConfig().getApi() + "/product/category";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET
                    , url
                    , null
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if(response == null){
                        onProductResult.onFail("On Null Data");
                    }else {
                        StockGroupRequestResponse stockGroupRequestResponse = new Gson().fromJson(response.toString(), StockGroupRequestResponse.class);
                        onProductResult.onSuccess(stockGroupRequestResponse.getItems());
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
            // Added without this instance's tag, so a new product query does not cancel it.
            Application.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    /**
     * Needs a non-null callback. A null bitmap still sends the request, with the id but no file
     * part.
     */
    public static void changeProductPhotos(final String id, Bitmap bitmap, final AccountRequest.OnAvatarChange onAvatarChange){
        if(onAvatarChange != null) {
            String url = Application.getInstance().getConfig().getApi() + "/product/avatar";

            byte[] byteArray = null;
            if(bitmap != null){
                ByteArrayOutputStream byteArrayOutputStream =new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting, so the upload keeps as much detail as
                // JPEG allows, at the cost of size.
                bitmap.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream);
                byteArray = byteArrayOutputStream.toByteArray();
            }

            // Copied into a final local because byteArray is reassigned above, and the anonymous
            // getByteData override can only capture a final or effectively final variable.
            final byte[] finalByteArray = byteArray;
            VolleyMultipartRequest apiAvatarChangeRequest = new VolleyMultipartRequest(Request.Method.POST
                    , url
                    , new Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {
                    String jsonString = "";
                    try {
                        // Body bytes are decoded as UTF-8. The catch reports failure with the same
                        // message used for null data and returns before any parsing.
                        jsonString = new String(response.data, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        onAvatarChange.onFail("On Null Data");
                        return;
                    }
                    AvatarResponseModel avatarResponseModel = new Gson().fromJson(jsonString, AvatarResponseModel.class);
                    // The result goes to AccountRequest.OnAvatarChange, the callback type this
                    // upload shares with the account requests.
                    onAvatarChange.OnSuccess(avatarResponseModel);
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onAvatarChange.onFail(error.toString());
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String , String> params = new HashMap<>();
                    // The product id travels as a text field next to the image.
                    params.put("id", id);
                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() throws AuthFailureError {
                    HashMap<String , DataPart> data = new HashMap<>();
                    if(finalByteArray != null) {
                        // The image always goes under the key file, named file_avatar.jpg with
                        // type image/jpeg, whichever product it belongs to.
                        data.put("file", new DataPart("file_avatar.jpg", finalByteArray, "image/jpeg"));
                    }
                    return data;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token") );
                    return header;
                }
            };
            Application.getInstance().addToRequestQueue(apiAvatarChangeRequest);
        }
    }




    //region Interface
    public interface  OnProductCategoryResult{
        void onSuccess(List<ProductCategory> categories);
        void onFail(String error);
    }

    public interface  OnProductResult{
        void onSuccess(List<Product> products);
        void onFail(String error);
    }
    //endregion
}
