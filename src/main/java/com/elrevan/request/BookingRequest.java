/*
 * Loads bookings in pages from the booking API and updates single bookings, using Volley requests
 * with a Bearer token read from shared preferences. getBookingList stores the filters, resets
 * paging with 100 and fetches the first page. loadMore then reuses those filters on the same
 * instance. Each successful page sets total from the response and advances offset by the number of
 * items received. isLoading is cleared on every response and error path. updateBooking is static
 * and shares none of this paging state.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.Booking;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.callback.OnSuccessFailResponseListener;
import com.elrevan.request.request.model.BookingResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingRequest extends BaseRequest {
    /**
     * Filters kept between the first page and loadMore calls.
     */
    private String onDate;
    private String status;
    private String storeID;

    /**
     * Returns a new object each time, so the paging state lives in the instance the caller keeps;
     * loadMore must be called on the same instance.
     */
    public static BookingRequest getInstance() {
        return new BookingRequest();
    }

    public void getBookingList(String onDate, String status, String storeID, OnBookingRequestResponseListener onBookingRequestResponseListener) {
        // With no listener, nothing is requested.
        if (onBookingRequestResponseListener == null)return;
        this.onDate = onDate;
        this.status = status;
        this.storeID = storeID;
        // Resets the paging state from BaseRequest with 100 before the first page is requested.
        this.reset(100);
        runRequest(onBookingRequestResponseListener);
    }

    public void loadMore(OnBookingRequestResponseListener onBookingRequestResponseListener) {
        if (onBookingRequestResponseListener == null)return;
        // Only sends when BaseRequest allows more; isLoading is set before the request and cleared
        // in every callback.
        if (this.isCanLoadMore()) {
            this.isLoading = true;
            runRequest(onBookingRequestResponseListener);
        }
    }

    private void runRequest(final OnBookingRequestResponseListener onBookingRequestResponseListener) {
        // Values are concatenated unencoded, so a null filter appears as the text "null". store_id
        // comes from the current account, not from the stored storeID.
        String url = Application.getInstance().getConfig().getApi() +
                "/booking?on_date=" + onDate + "&status=" + status + "&limit=" + limit + "&offset=" + offset + "&store_id=" + Application.getInstance().getCurrentAccount().getStore_id();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onBookingRequestResponseListener.onFail("On Null Data");
                    isLoading = false;
                } else {
                    BookingResponse responseModel = new Gson().fromJson(response.toString(), BookingResponse.class);
                    // With limit 100 and offset 0, a page of 100 items moves offset to 100, so the
                    // next loadMore asks for offset=100.
                    total = responseModel.getTotal();
                    offset += responseModel.getItems().size();
                    onBookingRequestResponseListener.onSuccess(responseModel.getItems());
                    isLoading = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onBookingRequestResponseListener.onFail(error.toString());
                // Clearing isLoading on error lets a later loadMore try again.
                isLoading = false;
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                // The token is read each time the request sends its headers, so a token stored
                // after the request was built is still used.
                map.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return map;
            }
        };
        Application.getInstance().addToRequestQueue(request);
    }

    /**
     * Static and stateless: sends the booking as a JSON PUT and reports only success or failure.
     */
    public static void updateBooking(Booking booking, final OnSuccessFailResponseListener onSuccessFailResponseListener) {
        JSONObject object;
        try {
            // If Gson output cannot be parsed as JSONObject, failure is reported at once and no
            // request is sent.
            object = new JSONObject(new Gson().toJson(booking));
        } catch (JSONException e) {
            e.printStackTrace();
            onSuccessFailResponseListener.onFail();
            return;
        }
        String url = Application.getInstance().getConfig().getApi() + "/booking";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, url, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onSuccessFailResponseListener.onFail();
                } else {
                   // A missing or false status counts as failure, even on an HTTP success.
                   if (response.optBoolean("status", false)) {
                       onSuccessFailResponseListener.onSuccess();
                   } else {
                       onSuccessFailResponseListener.onFail();
                   }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onSuccessFailResponseListener.onFail();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return map;
            }
        };

        Application.getInstance().addToRequestQueue(request);
    }

    /**
     * Failure reporting is inherited from OnBaseResponse; onSuccess receives one page of bookings.
     */
    public interface OnBookingRequestResponseListener extends OnBaseResponse {
        void onSuccess(List<Booking> items);
    }
}
