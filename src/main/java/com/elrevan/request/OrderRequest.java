/*
 * Queries the order list in pages, either by keyword and date range for the current account's
 * store or by customer code, and also fetches a single order's detail. A query's parameters are
 * kept in instance fields so that a later loadMore can repeat it. Paging uses the limit, offset,
 * total and isLoading members from BaseRequest: a new query calls reset(25), and each reply adds
 * the number of received items to offset and stores the server total. isLoading is cleared on
 * every outcome, after the listener has run. Each call to getInstance makes a new object, so
 * callers must keep one instance across a query and its loadMore calls.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.Order;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.request.model.OrderRequestResponse;
import com.elrevan.request.request.model.OrderResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderRequest extends BaseRequest{
    /**
     * These fields hold the current query so that later page requests rebuild the same URL;
     * customerCode is read only by requestCustomer.
     */
    private String keyword , startDate , endDate , customerCode;

    /**
     * Returns a new object each time, so paging state is never shared between callers.
     */
    public static OrderRequest getInstance(){
        return new OrderRequest();
    }

    /**
     * Starts a new keyword search. It saves the parameters, calls reset(25) and then requests the
     * first page. Nothing happens when the listener is null.
     */
    public void getOrderList(String keyword , String startDate , String endDate , OnOrderRequestListener onOrderRequestListener){
        if (onOrderRequestListener != null){
            this.keyword = keyword;
            this.startDate = startDate;
            this.endDate = endDate;
            reset(25);
            request(onOrderRequestListener);
        }
    }

    /**
     * Requests the next page only if isCanLoadMore allows it. It always repeats the keyword query
     * built by request, never requestCustomer, even after getCustomerHistory.
     */
    public void loadMore(OnOrderRequestListener onOrderRequestListener){
        if (onOrderRequestListener != null && isCanLoadMore()){
            // Marks a page as in flight before sending; every callback path in request clears it
            // again.
            isLoading = true;
            request(onOrderRequestListener);
        }
    }

    public interface OnOrderRequestListener extends OnBaseResponse {
        void onSuccess(List<Order> orders);
    }

    /**
     * Builds the paged order-list URL from the saved fields and the current limit and offset, with
     * store_id taken from the current account. The date values are appended as they are.
     */
    private void request(final OnOrderRequestListener onOrderRequestListener){
        String url =  Application.getInstance().getConfig().getApi() + "/order" + "?is_deleted=N" ;
        url += "&store_id="+Application.getInstance().getCurrentAccount().getStore_id();
        url += "&startDate="+this.startDate;
        url += "&endDate="+this.endDate;
        url += "&limit="+limit;
        url += "&offset="+offset;
        // The keyword parameter is left empty here, and the keyword is handed to
        // UrlUtils.encodeUrl together with the URL to finish it.
        url += "&keyword=";

         url = UrlUtils.encodeUrl(url , keyword);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override public void onResponse(JSONObject response) {
                if (response == null){
                    onOrderRequestListener.onFail("On Null Data");
                    isLoading = false;
                }else {
                    OrderRequestResponse orderRequestResponse = new Gson().fromJson(response.toString() , OrderRequestResponse.class);
                    // Total comes from the server, and offset grows by the number of items
                    // actually received. For example, offset 0 with 25 items becomes 25, so the
                    // next loadMore asks for offset=25. A short page of 7 items moves it only to
                    // 7.
                    total = orderRequestResponse.getTotal();
                    offset += orderRequestResponse.getItems().size();
                    onOrderRequestListener.onSuccess(orderRequestResponse.getItems());
                    // isLoading is cleared only after the listener returns, so a load started from
                    // inside onSuccess still sees the page as in flight.
                    isLoading = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onOrderRequestListener.onFail(error.toString());
                isLoading = false;
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return header;
            }
        };
        send(request);
    }

    /**
     * Starts a new query for one customer's order history in a date range. It shares the date
     * fields and paging state with getOrderList, so it replaces any keyword search held by this
     * instance.
     */
    public void getCustomerHistory(String customerCode , String startDate , String endDate , OnOrderRequestListener onOrderRequestListener){
        if (onOrderRequestListener != null){
            this.customerCode = customerCode;
            this.startDate = startDate;
            this.endDate = endDate;
            reset(25);
            requestCustomer(onOrderRequestListener);
        }
    }

    /**
     * The customer code is appended without encoding, and no store filter is added, unlike
     * request.
     */
    private void requestCustomer(final OnOrderRequestListener onOrderRequestListener){
        String url =  Application.getInstance().getConfig().getApi() + "/order" + "?customer_code=" + customerCode ;
        url += "&endDate="+this.endDate;
        url += "&is_deleted=N";
        // The limit is written as 25 here rather than read from the limit field; it agrees with
        // the reset(25) in getCustomerHistory.
        url += "&limit=25";
        url += "&offset="+offset;
        url += "&startDate="+this.startDate;

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override public void onResponse(JSONObject response) {
                if (response == null){
                    onOrderRequestListener.onFail("On Null Data");
                    isLoading = false;
                }else {
                    OrderRequestResponse orderRequestResponse = new Gson().fromJson(response.toString() , OrderRequestResponse.class);
                    total = orderRequestResponse.getTotal();
                    offset += orderRequestResponse.getItems().size();
                    onOrderRequestListener.onSuccess(orderRequestResponse.getItems());
                    isLoading = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onOrderRequestListener.onFail(error.toString());
                isLoading = false;
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return header;
            }
        };
        send(request);
    }

    public interface OnOrderResponse extends OnBaseResponse {
        void onSuccess(OrderResponse order);
    }

    /**
     * Fetches one order by id as an OrderResponse and does not touch any paging fields, so it can
     * run alongside a list query on the same instance.
     */
    public void getOrderDetail(String id , final OnOrderResponse responseCallback){
        if (responseCallback != null){
            String url =  Application.getInstance().getConfig().getApi() + "/order/" + id ;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                    if (response == null){
                        responseCallback.onFail("On Null Data");
                    }else {
                        OrderResponse order = new Gson().fromJson(response.toString() , OrderResponse.class);
                        responseCallback.onSuccess(order);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    responseCallback.onFail(error.toString());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                    return header;
                }
            };
            // Goes straight to the application queue instead of through send, unlike the two paged
            // requests.
            Application.getInstance().addToRequestQueue(request);
        }
    }

}
