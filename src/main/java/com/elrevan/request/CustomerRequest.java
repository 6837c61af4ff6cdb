/*
 * Builds and sends Volley requests for customer data, each carrying a bearer token from shared
 * preferences: a paged customer list filtered by gender, type, date range and keyword; a paged
 * birthday list; a card lookup; a customer save; and a keyword search that returns at most three
 * customers. The two paged lists use state inherited from BaseRequest (limit, offset, total,
 * isLoading). A get call resets that state and stores the query, and a matching loadMore call
 * reuses the stored query. Each successful page advances offset by the number of items received
 * and records total. The static methods keep no state and report straight to their listener.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.Customer;
import com.elrevan.model.CustomerCard;
import com.elrevan.model.Task;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.request.model.CustomerResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustomerRequest extends BaseRequest {

    /**
     * Filter values saved by getCustomer so that loadMore asks for the next page of the same
     * query.
     */
    private String gender;
    private String keyword;
    private String customerTypeId;
    private String startDate;
    private String endDate;
    /**
     * Set only by getCustomerBirthDate and read only by the birthday requests.
     */
    private String date;

    /**
     * Returns a new object on every call, so paging state lives in the instance the caller keeps;
     * loadMore on a different instance knows nothing of an earlier query.
     */
    public static CustomerRequest getInstance() {
        return new CustomerRequest();
    }

    /**
     * Fetches the next page of the last getCustomer query. Returns without a callback when there
     * is no listener or isCanLoadMore refuses. isLoading is set before the send, and either
     * listener clears it.
     */
    public void loadMore(OnCustomerResponse onCustomerResponse) {
        if (onCustomerResponse == null) return;
        if (!isCanLoadMore()) return;
        isLoading = true;

        runRequest(onCustomerResponse);
    }

    /**
     * Starts a new query with reset(25) before storing the filters. With a null listener it
     * returns before this, so the stored filters and paging state stay unchanged.
     */
    public void getCustomer(String gender, String keyword, String customerTypeId, String startDate, String endDate, OnCustomerResponse onCustomerResponse) {
        if (onCustomerResponse == null) return;
        reset(25);

        this.gender = gender;
        this.keyword = keyword;
        this.customerTypeId = customerTypeId;
        this.startDate = startDate;
        this.endDate = endDate;

        runRequest(onCustomerResponse);
    }

    private void runRequest(OnCustomerResponse onCustomerResponse) {
        // A null keyword becomes empty text so that encodeUrl always receives a string.
        String keyword = this.keyword == null ? "" : this.keyword;
        // Only the keyword is passed to UrlUtils.encodeUrl separately; the other filter values and
        // the paging numbers are concatenated into the base text as they are.
        String url = UrlUtils.encodeUrl(Application.getInstance().getConfig().getApi() + "/customer?gender=" + gender + "&customer_type_id=" + customerTypeId + "&limit=" + limit + "&offset=" + offset + "&startDate=" + startDate + "&endDate=" + endDate + "&keyword=", keyword);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resObj) {
                        // A null body is reported as a failure, and isLoading is still cleared so
                        // a later loadMore is not blocked.
                        if (resObj == null) {
                            onCustomerResponse.onFail("On Null Data");
                            isLoading = false;
                            return;
                        }
                        Gson gson = new Gson();
                        CustomerResponse response = gson.fromJson(resObj.toString(), CustomerResponse.class);
                        // Example: with offset 0 and a page of 25 items out of total 60, offset
                        // becomes 25, so the next loadMore asks for offset=25.
                        offset += response.getItems().size();
                        total = response.getTotal();
                        onCustomerResponse.onSuccess(response.getItems());
                        isLoading = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error reaches the caller only as its toString text; isLoading is
                // cleared so the page can be requested again.
                onCustomerResponse.onFail(error.toString());
                isLoading = false;
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token is read each time Volley asks for headers, not when the request object
                // is built.
                headers.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return headers;
            }

        };
        send(jsonObjectRequest);
    }

    /**
     * Static lookup of a card by code, with the code appended to the path. It uses
     * VolleyMultipartRequest with GET and decodes the raw body itself instead of expecting JSON.
     */
    public static void getMemberCard(String cardCode, final OnCardResponse onCardResponse) {
        if (onCardResponse == null) return;
        String url = Application.getInstance().getConfig().getApi() + "/card/" + cardCode;
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.GET, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse;
                try {
                    // Java platforms always support UTF-8, so the catch branch reports a failure
                    // only as a formality.
                    resultResponse = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    onCardResponse.onFail("On Null Data");
                    return;

                }
                // A body that is exactly the text false means the server found no card; any other
                // text is parsed as a CustomerCard.
                if (isValidate(resultResponse)) {
                    Gson gson = new Gson();
                    CustomerCard customerCard = gson.fromJson(resultResponse, CustomerCard.class);
                    onCardResponse.onSuccess(customerCard);
                }else{
                    onCardResponse.onFail("On Null Data");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCardResponse.onFail(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return headers;
            }
        };
        Application.getInstance().addToRequestQueue(multipartRequest);
    }

    /**
     * Returns false only for the exact text false. A null argument throws inside the try and is
     * swallowed, so it counts as valid.
     */
    private static boolean isValidate(String resultResponse) {
        boolean isCheck = true;
        try{
            if(resultResponse.equals("false"))
                isCheck=false;
        }catch (Exception ignored){
        }
        return isCheck;
    }

    /**
     * Next page of the birthday list, using the date stored by getCustomerBirthDate and the same
     * isCanLoadMore guard as loadMore.
     */
    public void loadMoreBirthDate(OnCustomerResponse onCustomerResponse) {
        if (onCustomerResponse == null) return;
        if (!isCanLoadMore()) return;
        isLoading = true;
        runRequestBirthDate(onCustomerResponse);
    }

    public void getCustomerBirthDate(String date, OnCustomerResponse onCustomerResponse) {
        if (onCustomerResponse == null) return;
        // An empty date returns without reset and without calling the listener. A null date throws
        // here, because equals is called on it.
        if (date.equals(""))
            return;
        // Unlike getCustomer, this uses a page size of 200, and the stored date replaces any
        // earlier one.
        reset(200);
        this.date = date;
        runRequestBirthDate(onCustomerResponse);
    }

    public void runRequestBirthDate( OnCustomerResponse onCustomerResponse) {
        // Pages of 200; the offset the listener advances asks for the next page, and a new date
        // starts again from 0.
        String url = Application.getInstance().getConfig().getApi() + "/customer?birthday=" + date + "&limit=" + limit + "&offset=" + offset;
        // Same handling as in runRequest: a null body fails, and a good page advances offset by
        // its item count and updates total before isLoading is cleared.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resObj) {
                        if (resObj == null) {
                            onCustomerResponse.onFail("On Null Data");
                            isLoading = false;
                            return;
                        }
                        Gson gson = new Gson();
                        CustomerResponse response = gson.fromJson(resObj.toString(), CustomerResponse.class);
                        offset += response.getItems().size();
                        total = response.getTotal();
                        onCustomerResponse.onSuccess(response.getItems());
                        isLoading = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCustomerResponse.onFail(error.toString());
                isLoading = false;
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return headers;
            }

        };
        send(jsonObjectRequest);
    }

    /**
     * methodType is passed straight to Volley as the HTTP method, so one method serves any verb on
     * /customer. The customer is converted to JSON with Gson. If that conversion throws, an empty
     * JSON object is sent instead.
     */
    public static void updateCustomer(int methodType, Customer customer, final OnCustomerUpdateListener onCustomerUpdateListener) {
        if (onCustomerUpdateListener == null) return;
        String urlAPI = Application.getInstance().getConfig().getApi() + "/customer";

        JSONObject jsonObjectToSend = new JSONObject();
        try {
            Gson gson = new Gson();
            jsonObjectToSend = new JSONObject(gson.toJson(customer, Customer.class));
        } catch (Exception ignored) {
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(methodType, urlAPI, jsonObjectToSend, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onCustomerUpdateListener.onFail("On Null Data");
                } else {
                    // optString turns a missing message or id into empty text, so onSuccess always
                    // receives non-null strings.
                    String msg = response.optString("message", "");
                    String id = response.optString("id", "");
                    onCustomerUpdateListener.onSuccess(id, msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCustomerUpdateListener.onFail(error.toString());
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return headers;
            }

        };
        Application.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Returns at most three matches and does not touch paging state. A null listener, task or
     * keyword returns without a callback. The task is handed back unchanged with the results so
     * that the caller can tell which task a reply belongs to.
     */
    public static void searchCustomers(final Task task, String keyword, final OnCustomersResultListener onCustomerResponse) {
        if (onCustomerResponse == null) return;
        if (task == null) return;
        if (keyword == null) return;

        String url = UrlUtils.encodeUrl(Application.getInstance().getConfig().getApi() + "/customer?limit=3&keyword=", keyword);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resObj) {
                        if (resObj == null) {
                            onCustomerResponse.onFail("On Null Data");
                            return;
                        }
                        Gson gson = new Gson();
                        CustomerResponse response = gson.fromJson(resObj.toString(), CustomerResponse.class);
                        // Unlike the paged lists, total is ignored here and only the items are
                        // delivered.
                        onCustomerResponse.onSuccess(response.getItems(), task);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCustomerResponse.onFail(error.toString());
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return headers;
            }

        };
        Application.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Each listener adds its own onSuccess; the onFail used throughout comes from OnBaseResponse.
     */
    public interface OnCustomersResultListener extends OnBaseResponse {
        void onSuccess(List<Customer> customerList, Task task);
    }

    public interface OnCustomerUpdateListener extends OnBaseResponse {
        void onSuccess(String id, String messageReturn);
    }

    /**
     * Receives the card parsed from any response body other than the exact text false.
     */
    public interface OnCardResponse extends OnBaseResponse {
        void onSuccess(CustomerCard customerCard);
    }

    /**
     * Shared by the filtered list and the birthday list; each call delivers one page, not the
     * accumulated list.
     */
    public interface OnCustomerResponse extends OnBaseResponse {
        void onSuccess(List<Customer> customerList);
    }
}
