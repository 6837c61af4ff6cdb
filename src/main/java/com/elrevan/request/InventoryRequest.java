/*
 * Pages through inventory in/out detail rows for a date range, category and keyword with Volley
 * GETs parsed by Gson, without an Authorization header. One lazily created instance holds the
 * paging state, so every caller of getInstance shares a single query. getDetailIOListData resets
 * that query and stores the filters. loadMoreInventoryIO resends the stored filters while offset
 * is below total.
 */
package com.elrevan.request;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.IODetailStat;
import com.elrevan.request.request.model.IODetailResponse;
import com.elrevan.utils.UrlUtils;

import java.util.List;

public class InventoryRequest {

    private int offset;
    private int limit;
    private int total;
    private String startDate;
    private String endDate;
    private String categoryID;
    private String keyword;

    /**
     * Created by the first getInstance call and kept in this static field from then on.
     */
    private static InventoryRequest inventoryRequest;

    public static InventoryRequest getInstance(){
        if (inventoryRequest == null){
            inventoryRequest = new InventoryRequest();
        }
        return inventoryRequest;
    }

    public void loadMoreInventoryIO(OnInventoryStatResult onInventoryStatResult){
        if (onInventoryStatResult != null && canLoadMore()){
            runRequest(startDate, endDate, categoryID,keyword,limit,onInventoryStatResult);
        }
    }


    /**
     * The limit argument is used for the first page only; this.limit is set to 50, and
     * loadMoreInventoryIO sends that value afterwards.
     */
    public void getDetailIOListData(String startDate, String endDate, String categoryID, String keyword, int limit,OnInventoryStatResult onInventoryStatResult){
        if (onInventoryStatResult != null){
            offset = 0;
            total = 0;
            this.limit = 50;
            this.startDate = startDate;
            this.endDate = endDate;
            this.categoryID = categoryID;
            this.keyword = keyword;
            runRequest(startDate, endDate, categoryID,keyword,limit,onInventoryStatResult);
        }
    }


    /**
     * Before the first answer total is 0, so no further page can be loaded.
     */
    public boolean canLoadMore(){
        return offset < total;
    }


    private void runRequest(String startDate, String endDate, String categoryID, String keyword, int limit,OnInventoryStatResult onInventoryStatResult){
        if (onInventoryStatResult!= null){
            // Only the prefix ending at keyword= passes through UrlUtils.encodeUrl together with
            // the keyword; limit, offset and startDate are appended after it.
            String url = UrlUtils.encodeUrl(Application.getInstance().getConfig().getApi()+"/inventory/inout?category_id="+ categoryID+"&endDate="+ endDate+"&keyword=", keyword)+"&limit="+
                    limit+"&offset=" +offset+"&startDate="+ startDate;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
                if (response == null){
                    onInventoryStatResult.onFail("On Null Data");
                }else {
                    IODetailResponse ioDetailResponse = new Gson().fromJson(response.toString(),IODetailResponse.class);
                    // offset takes the value the server returns rather than being advanced by the
                    // item count, so further pages depend on the server's offset moving forward.
                    offset = ioDetailResponse.getOffset();
                    total = ioDetailResponse.getTotal();
                    onInventoryStatResult.onSuccess(ioDetailResponse.getItems());
                }
            }, error -> {
                onInventoryStatResult.onFail(error.toString());
            });
            Application.getInstance().addToRequestQueue(request);
        }
    }


    public void getStatIO(String startDate, String endDate, String categoryID, String keyword, OnObjectResponse onObjectResponse){
        if (onObjectResponse != null){
            String url = UrlUtils.encodeUrl(Application.getInstance().getConfig().getApi()+"/inventory/inout/stats?category_id="
                    + categoryID+"&endDate="+ endDate+"&keyword=", keyword)+"&startDate="+ startDate;
        }
    }



    public interface OnObjectResponse{
        void onSuccess(Object object);
        void onFail(String message);
    }



    /**
     * Receives either the parsed rows or a message, "On Null Data" or the Volley error text.
     */
    public interface OnInventoryStatResult{
        void onSuccess(List<IODetailStat> items);
        void onFail(String message);
    }

}
