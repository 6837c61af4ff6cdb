/*
 * Fetches a grouped order report for a date range in pages of 100 with Volley and Gson, sending a
 * bearer token from shared preferences. getEnterprise resets offset and stores the dates. Each
 * answer sets total, advances offset by the item count and replaces totalValue. loadMoreEnterprise
 * repeats the request with the stored dates while offset is below total. getInstance returns a new
 * object each time, so the caller must keep it between pages.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.Enterprise;
import com.elrevan.model.ReportGroup;
import com.elrevan.request.request.model.EnterpriseRequestResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseRequest {

    /**
     * Paging state and dates kept between getEnterprise and loadMoreEnterprise.
     */
    private int offset;
    private int limit;
    private int total;
    private String startDate;
    private String endDate;
    private long totalValue;

    public static EnterpriseRequest getInstance(){
        return new EnterpriseRequest();
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * order is sent as the group parameter and also chooses the store filter, so it must not be
     * null. It is not stored, so the caller passes it again to loadMoreEnterprise.
     */
    public void getEnterprise(final String startDate, final String endDate, String order, OnEnterpriseStatResult onEnterpriseStatResult){
        if (onEnterpriseStatResult != null){
            limit = 100;
            offset = 0;
            this.startDate = startDate;
            this.endDate = endDate;
            runRequest(startDate,endDate,order,onEnterpriseStatResult);
        }
    }

    public long getTotalValue() {
        return totalValue;
    }

    /**
     * With total 230 and pages of 100, offset goes to 100, 200 and 230, and this turns false after
     * the third page.
     */
    public boolean canLoadMore(){
        return offset < total;
    }

    public void loadMoreEnterprise(String order, OnEnterpriseStatResult onEnterpriseStatResult){
        if (onEnterpriseStatResult != null && canLoadMore()){
            runRequest(startDate,endDate,order,onEnterpriseStatResult);
        }
    }
    private void runRequest(String startDate, String endDate, String order, OnEnterpriseStatResult onEnterpriseStatResult){
        // Grouping by store reports across all stores, so no store filter is sent
        String url = Application.getInstance().getConfig().getApi()+"/report/order?endDate="+ endDate+"&group="+order+"&limit="+ limit+"&offset="+ offset
                +"&startDate="+ startDate +"&type=0&store_id="+ ( (order.equals("store") ? "": (Application.getInstance().getCurrentAccount().getStore_id())));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            if (response == null){
                onEnterpriseStatResult.onFail("On Null Data");
            }else {
                EnterpriseRequestResponse enterpriseRequestResponse = new Gson().fromJson(response.toString(), EnterpriseRequestResponse.class);
                total = enterpriseRequestResponse.getTotal();
                offset = offset + enterpriseRequestResponse.getItems().size();
                // Holds the sum reported with the latest page, not a sum across pages.
                totalValue = enterpriseRequestResponse.getTotalPrice();
                onEnterpriseStatResult.onSuccess(enterpriseRequestResponse.getGroup(), enterpriseRequestResponse.getItems());
            }
        }, error -> {
            onEnterpriseStatResult.onFail(error.toString());
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                 HashMap<String,String> map = new HashMap<>();
                 map.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                 return map;
            }
        };
        Application.getInstance().addToRequestQueue(request);
    }




    /**
     * onSuccess gets the report's groups together with this page's items.
     */
    public interface OnEnterpriseStatResult{
        void onSuccess(List<ReportGroup> reportGroups, List<Enterprise> items);
        void onFail(String message);
    }
}
