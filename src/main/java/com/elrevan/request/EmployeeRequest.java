/*
 * Sends employee calls to the configured API with Volley, each with a bearer token read from the
 * "token" shared preference, and turns the JSON answers into models with Gson before handing them
 * to a listener. The employee list is paged through instance state. getEmployees stores the
 * filters and resets the counters. runRequest sends one page and, on answer, sets total and
 * advances offset by the item count. loadMore repeats runRequest while offset is below total and
 * no page is in flight. The other calls are one-shot requests whose result goes straight to their
 * listener.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.Employee;
import com.elrevan.model.EmployeeProfile;
import com.elrevan.model.OrderProductDetail;
import com.elrevan.model.ReportEmployee;
import com.elrevan.model.Task;
import com.elrevan.model.UserTaskItem;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.callback.OnSuccessFailResponseListener;
import com.elrevan.request.request.model.BaseRequestModel;
import com.elrevan.request.request.model.EmployeeResponse;
import com.elrevan.request.request.model.OrderEmployeeResponse;
import com.elrevan.request.request.model.ReportEmployeeResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the paging state of one list query, so a caller must keep the same instance between
 * getEmployees and loadMore.
 */
public class EmployeeRequest {

    /**
     * Filters that getEmployees captures and every later page sends again; getEmployees always
     * sets type and birthday to the empty string.
     */
    private String department_id;
    private String position_id;
    private String keyword;
    private String type;
    private String birthday;

    /**
     * offset counts the items received so far and is the start of the next page. total is the
     * count the server last reported, and limit is the page size, 25 after getEmployees.
     */
    private int offset;
    private int limit;
    private int total;
    /**
     * True only from loadMore until that page's answer, so a second loadMore cannot fetch the same
     * offset twice.
     */
    private boolean isLoading;
    // Tags this instance's page requests, so that a new query cancels only the answers still due to it.
    private final String tag = toString();

    /**
     * Set by getEmployeeRevenue and read back by requestRevenue, which builds its URL from these
     * fields rather than from parameters.
     */
    private String startDate;
    private String endDate;

    private String employeeID;

    /**
     * Returns a new object on each call, so callers share no paging state.
     */
    public static EmployeeRequest getInstance() {
        return new EmployeeRequest();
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

    /**
     * A null listener leaves all state untouched and sends nothing. Otherwise the new filters
     * replace the old ones, and offset, total and limit go back to 0, 0 and 25 before the first
     * page is sent.
     */
    public void getEmployees(String department_id, String position_id, String keyword, OnEmployeeResponse listener) {
        if (listener != null) {
            this.department_id = department_id;
            this.position_id = position_id;
            this.keyword = keyword;
            this.type = "";
            this.birthday = "";
            offset = 0;
            limit = 25;
            total = 0;
            // Dropping requests still queued under this tag keeps a page from the old filters from
            // arriving later and being added to the new offset and total.
            Application.getInstance().cancelPendingRequests(tag);
            // Reset here because a cancelled load may never reach the callbacks that normally
            // clear it, which would block loadMore.
            isLoading = false;
            runRequest(listener);
        }
    }

    /**
     * With total 60 and pages of 25, this is true at offset 50 and false once a page of 10 brings
     * offset to 60. Before the first answer total is 0, so it is false.
     */
    public boolean isCanLoadMore() {
        return offset < total && !isLoading;
    }

    /**
     * isLoading is set before sending, so repeated calls, for example while a list is being
     * scrolled, are ignored until this page answers.
     */
    public void loadMore(OnEmployeeResponse listener) {
        if (listener != null && isCanLoadMore()) {
            isLoading = true;
            runRequest(listener);
        }
    }

    private void runRequest(final OnEmployeeResponse listener) {
        if (listener != null) {
            // The keyword is left as the last parameter and passed separately to
            // UrlUtils.encodeUrl, while the other filters go into the URL as they are.
            String url = Application.getInstance().getConfig().getApi() + "/employee?" +
                    "&birthday=" + birthday +
                    "&store_id=" + Application.getInstance().getCurrentAccount().getStore_id() +
                    "&department_id=" + department_id +
                    "&position_id=" + position_id + "&type=" + type + "&limit=" + limit+"&offset="+ offset + "&keyword=";

            url = UrlUtils.encodeUrl(url,keyword);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
                // Clears isLoading so a later loadMore is not blocked; offset and total stay as
                // they were.
                if (response == null) {
                    listener.onFail("On Null Data");
                    isLoading = false;
                    return;
                }
                EmployeeResponse employeeResponse = new Gson().fromJson(response.toString(), EmployeeResponse.class);
                // With total 60, pages of 25, 25 and 10 move offset from 0 to 25, 50 and 60; an
                // empty page leaves offset where it was.
                total = employeeResponse.getTotal();
                offset = offset + employeeResponse.getItems().size();// tinh dc offset
                // The listener runs before isLoading is cleared, so a loadMore called from inside
                // onSuccess is ignored.
                listener.onSuccess(employeeResponse.getItems());
                isLoading = false;
            }, error -> {
                // offset does not move on error, so a later loadMore asks for the same page again;
                // if the first page fails, total is still 0 and only getEmployees can retry.
                listener.onFail(error.toString());
                isLoading = false;
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                    return header;
                }
            };

            Application.getInstance().addToRequestQueue(request, tag);
        }
    }

    /**
     * One-shot lookup of a single employee; it is queued without the tag, so getEmployees does not
     * cancel it.
     */
    public static void getEmployeeDetail(String id, OnEmployeeObjectListener objectListener) {
        if (objectListener != null) {
            String url = Application.getInstance().getConfig().getApi() + "/employee/"+id;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
                if (response == null) {
                    objectListener.onFail("On Null Data");
                    return;
                }
                Employee employee = new Gson().fromJson(response.toString(), Employee.class);
                objectListener.onSuccess(employee);
            }, error -> {
                objectListener.onFail(error.toString());
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                    return header;
                }
            };
            Application.getInstance().addToRequestQueue(request);
        }
    }

    public static void getEmployeeProfile(String id, OnEmployeeProfileResponse onEmployeeProfileResponse){
        if (onEmployeeProfileResponse != null){
            String url = Application.getInstance().getConfig().getApi() +"/employee/profile/"+id;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,url,null,response -> {
                if (response == null){
                    onEmployeeProfileResponse.onFail("On Null Data");
                }else {
                    onEmployeeProfileResponse.onSuccess(new Gson().fromJson(response.toString(),EmployeeProfile.class));
                }
            }, error -> {
                onEmployeeProfileResponse.onFail(error.toString());
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String,String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                    return header;
                }
            };
            Application.getInstance().addToRequestQueue(request);
        }
    }


    /**
     * Stores the id and date range for requestRevenue and resets the counters; a null listener
     * sends nothing.
     */
    public void getEmployeeRevenue(String id, String startDate, String endDate, OnOrderResponse onRevenueResponse){
        if (onRevenueResponse != null){
            this.startDate = startDate;
            this.endDate = endDate;
            this.employeeID = id;
            total = 0;
            offset = 0;
            limit = 25;
            requestRevenue(onRevenueResponse);
        }
    }

    /**
     * Relies on getEmployeeRevenue to reject a null listener. It asks for up to 1000 rows from the
     * stored offset, which stays 0 because the callback never changes it, and the parsed total is
     * not kept.
     */
    private void requestRevenue(OnOrderResponse onRevenueResponse ){
        String url = Application.getInstance().getConfig().getApi() + "/report/employee/" +employeeID + "?endDate="+ endDate
                + "&limit=" + 1000 + "&offset=" + offset + "&startDate=" + startDate;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,url,null,response -> {
            if (response == null){
                onRevenueResponse.onFail("On Null Data");
            }else {
               RevenueResponse revenueResponse = new Gson().fromJson(response.toString(),RevenueResponse.class);
               onRevenueResponse.onSuccess(revenueResponse.getItems());
            }

        }, error -> {
            onRevenueResponse.onFail(error.toString());
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> header = new HashMap<>();
                header.put("Authorization","Bearer "+SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return header;
            }
        };
        Application.getInstance().addToRequestQueue(request);
    }
    /**
     * Fetches one employee's grouped revenue in a single request: the id goes both in the path and
     * in the query, with a fixed limit of 1000 from offset 0.
     */
    public static void getEmployeeRevenueDetailGraph(String id, String startDate, String endDate, OnEmployeeRevenueListener onEmployeeRevenueListener){
        if (onEmployeeRevenueListener!= null){
            String url = Application.getInstance().getConfig().getApi() + "/report/employeegroup/" +id + "?endDate=" + endDate + "&id=" + id + "&limit=" + 1000 +"&offset=0&startDate=" + startDate;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,url,null, response -> {
                if (response == null){
                    onEmployeeRevenueListener.onFail("On Null Data");
                }else {
                    OrderEmployeeResponse orderEmployeeResponse = new Gson().fromJson(response.toString(), OrderEmployeeResponse.class);
                    onEmployeeRevenueListener.onSuccess(orderEmployeeResponse.getItems());
                }
            }, error -> {
                onEmployeeRevenueListener.onFail(error.toString());
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String,String> header = new HashMap<>();
                    header.put("Authorization", "Bearer "+SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                    return header;
                }
            };
            Application.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Reads no instance state; the report covers the current account's store for the given dates.
     */
    public void getEmployeeReport(String startDate, String endDate, OnEmployeeReportListener onEmployeeReportListener){
        if (onEmployeeReportListener != null){
            String url = Application.getInstance().getConfig().getApi() + "/report/employee?endDate=" + endDate + "&startDate=" + startDate + "&store_id=" + Application.getInstance().getCurrentAccount().getStore_id();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,url,null,response -> {
                if (response == null){
                    onEmployeeReportListener.onFail("On Null Data");
                }else {
                    ReportEmployeeResponse reportEmployeeResponse = new Gson().fromJson(response.toString(),ReportEmployeeResponse.class);
                    onEmployeeReportListener.onSuccess(reportEmployeeResponse.getItems());
                }
            }, error -> {
                onEmployeeReportListener.onFail(error.toString());
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String,String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                    return header;
                }
            };
            Application.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Sends the JSON object as the PUT body; the listener learns only success or failure, without
     * the error's detail.
     */
    public static void requestUpdateInfoEmployee(JSONObject object, OnSuccessFailResponseListener onSuccessFailResponseListener){
        if (onSuccessFailResponseListener != null){
            String url = Application.getInstance().getConfig().getApi() +"/employee";
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT,url,object, response -> {
                if (response == null){
                    onSuccessFailResponseListener.onFail();
                    return;
                }
                onSuccessFailResponseListener.onSuccess();
            }, error -> {
                onSuccessFailResponseListener.onFail();
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String,String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                    return header;
                }
            };
            Application.getInstance().addToRequestQueue(request);
        }
    }


    /**
     * id must not be null, since equals is called on it to choose between the two profile paths.
     */
    public static void requestUpdateProfileEmployee(String id, JSONObject object, OnSuccessFailResponseListener onSuccessFailResponseListener){
        if (onSuccessFailResponseListener != null){
            // Updating one's own profile uses the path without an id
            String url = Application.getInstance().getConfig().getApi() + "/employee/profile"
                    + (id.equals(Application.getInstance().getCurrentAccount().getEmployee_id()) ? "" :"/"+id);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT,url,object,response -> {
                if (response == null){
                    onSuccessFailResponseListener.onFail();
                    return;
                }
                onSuccessFailResponseListener.onSuccess();
            }, error -> {
                onSuccessFailResponseListener.onFail();
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String,String> header = new HashMap<>();
                    header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                    return header;
                }
            };
            Application.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    /**
     * Returns without a call if the listener or task is null, and a blank keyword gets an empty
     * list with no network call. keyword must not be null. The task is handed back with each
     * answer, so the caller can tell which task the suggestions belong to.
     */
    public static void searchEmployee(Task task, String keyword, OnEmployeeSuggestionListener listener) {
        if (listener == null || task == null) {
            return;
        }
        if (keyword.trim().equals("")) {
            listener.onSuccess(new ArrayList<>(),task);
            return;
        }
        // Asks for at most 5 matches from the current store, with no offset, using the trimmed
        // keyword.
        String url = Application.getInstance().getConfig().getApi() + "/employee?"
                + "store_id=" + Application.getInstance().getCurrentAccount().getStore_id()
                + "&limit=" + 5 + "&keyword=";
        url = UrlUtils.encodeUrl(url, keyword.trim());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            if (response == null) {
                listener.onFail("On Null Data");
                return;
            }
            EmployeeResponse employeeResponse = new Gson().fromJson(response.toString(), EmployeeResponse.class);
            listener.onSuccess(employeeResponse.getItems(), task);
        }, error -> {
            listener.onFail(error.toString());
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("token"));
                return header;
            }
        };
        Application.getInstance().addToRequestQueue(request);
    }



    public interface OnEmployeeResponse extends OnBaseResponse {
        void onSuccess(List<Employee> items);
    }

    public interface OnEmployeeObjectListener extends OnBaseResponse{
        void onSuccess(Employee employee);
    }

    public interface OnEmployeeProfileResponse extends OnBaseResponse{
        void onSuccess(EmployeeProfile employeeProfile);
    }

    /**
     * Both this and OnEmployeeRevenueListener deliver OrderProductDetail lists: this one for
     * getEmployeeRevenue, the other for getEmployeeRevenueDetailGraph.
     */
    public interface OnOrderResponse extends OnBaseResponse{
        void onSuccess(List<OrderProductDetail> items);
    }

    public interface OnEmployeeRevenueListener extends OnBaseResponse{
        void onSuccess(List<OrderProductDetail> items);
    }

    public interface OnEmployeeReportListener extends OnBaseResponse{
        void onSuccess(List<ReportEmployee> items);
    }

    public interface OnEmployeeSuggestionListener extends OnBaseResponse{
        void onSuccess(List<Employee> items, Task task);
    }



    /**
     * Gson target for the per-employee revenue answer; because of its no-arg constructor, an
     * answer without an items key leaves items as an empty list and total as 0.
     */
    static class RevenueResponse{
        private List<OrderProductDetail> items;
        private int total;

        public RevenueResponse(List<OrderProductDetail> items, int total) {
            this.items = items;
            this.total = total;
        }

        public RevenueResponse() {
            this.items = new ArrayList<>();
            this.total =  0;
        }

        public List<OrderProductDetail> getItems() {
            return items;
        }

        public void setItems(List<OrderProductDetail> items) {
            this.items = items;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }


    /**
     * Pairs the paging counts held by BaseRequestModel with a list of UserTaskItem; the
     * one-argument constructor leaves those counts to BaseRequestModel's no-argument constructor.
     */
    public static class UserTaskResponse extends BaseRequestModel{
        List<UserTaskItem> items;

        public UserTaskResponse(int total, int limit, int offset, List<UserTaskItem> items) {
            super(total, limit, offset);
            this.items = items;
        }

        public UserTaskResponse(List<UserTaskItem> items) {
            this.items = items;
        }

        public List<UserTaskItem> getItems() {
            return items;
        }

        public void setItems(List<UserTaskItem> items) {
            this.items = items;
        }
    }
}
