/*
 * Loads start-up and reference data. getAppConfig must succeed first, because every other method
 * here builds its URL from Application's config, which that call sets. The list calls share the
 * private get helper, which adds the saved token and sends Volley errors to the caller's onFail.
 * Each answer is parsed with Gson into a small response wrapper whose items list is passed on.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.Config;
import com.elrevan.model.CustomerType;
import com.elrevan.model.Department;
import com.elrevan.model.Position;
import com.elrevan.model.Store;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.request.model.BaseRequestModel;
import com.elrevan.request.request.model.CustomerTypeResponse;
import com.elrevan.request.request.model.StoreRequestResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.ApiConstant;
import com.elrevan.utils.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Start-up data: the app config from the fixed service address, then the stores, departments,
 * positions, employee types and customer types of the company.
 */
public class AppControlRequest {

    /**
     * Asked without a token. The config is handed to Application (which saves the api and file
     * addresses) before onSuccess runs.
     */
    public static void getAppConfig(final OnAppConfigResponse onAppConfigResponse) {
        if (onAppConfigResponse == null) return;
        // A fixed address is used because the api base is only known once this answer arrives.
        String url = ApiConstant.SERVER_URL + ApiConstant.CONFIG_URL;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onAppConfigResponse.onFail();
                    return;
                }
                Config config = new Gson().fromJson(response.toString(), Config.class);
                // The config is stored before onSuccess, so callbacks can use getConfig() straight
                // away.
                Application.getInstance().setConfig(config);
                onAppConfigResponse.onSuccess();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onAppConfigResponse.onFail();
            }
        });
        Application.getInstance().addToRequestQueue(request);
    }

    public static void getStoreList(final OnStoreListListener onStoreListListener) {
        if (onStoreListListener == null) return;
        // One request with limit 1000 and offset 0 stands in for paging, so more than 1000 stores
        // would be cut off.
        String url = Application.getInstance().getConfig().getApi() + "/store?limit=1000&offset=0";
        get(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onStoreListListener.onFail(Constant.ON_NULL_DATA);
                    return;
                }
                StoreRequestResponse storeResponse = new Gson().fromJson(response.toString(), StoreRequestResponse.class);
                // Gson leaves items null when the answer has no items field, and that null is
                // passed on as is.
                onStoreListListener.onSuccess(storeResponse.getItems());
            }
        }, onStoreListListener);
    }

    public static void getDepartmentList(final OnDepartmentListener onDepartmentListener) {
        if (onDepartmentListener == null) return;
        String url = Application.getInstance().getConfig().getApi() + "/department";
        get(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onDepartmentListener.onFail(Constant.ON_NULL_DATA);
                    return;
                }
                DepartmentResponse departmentResponse = new Gson().fromJson(response.toString(), DepartmentResponse.class);
                onDepartmentListener.onSuccess(departmentResponse.getItems());
            }
        }, onDepartmentListener);
    }

    public static void getPositionList(OnPositionListener onPositionListener) {
        // Positions and employee types share getPositions, because both come back as
        // PositionResponse.
        getPositions(Application.getInstance().getConfig().getApi() + "/position", onPositionListener);
    }

    /**
     * Employee types come as the same id/name rows as positions.
     */
    public static void getEmployeeType(OnPositionListener onPositionListener) {
        getPositions(Application.getInstance().getConfig().getApi() + "/employee/type", onPositionListener);
    }

    private static void getPositions(String url, final OnPositionListener onPositionListener) {
        // This null check covers both public callers, and get relies on it because its error
        // listener calls onBaseResponse.
        if (onPositionListener == null) return;
        get(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onPositionListener.onFail(Constant.ON_NULL_DATA);
                    return;
                }
                PositionResponse positionResponse = new Gson().fromJson(response.toString(), PositionResponse.class);
                onPositionListener.onSuccess(positionResponse.getItems());
            }
        }, onPositionListener);
    }

    public static void getCustomerResponse(final OnCustomerTypeListener onCustomerTypeListener) {
        if (onCustomerTypeListener == null) return;
        String url = Application.getInstance().getConfig().getApi() + "/customer/type";
        get(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onCustomerTypeListener.onFail(Constant.ON_NULL_DATA);
                    return;
                }
                CustomerTypeResponse customerTypeResponse = new Gson().fromJson(response.toString(), CustomerTypeResponse.class);
                onCustomerTypeListener.onSuccess(customerTypeResponse.getItems());
            }
        }, onCustomerTypeListener);
    }

    /**
     * Queues a GET with the saved token; a network or parse error goes to onFail.
     */
    private static void get(String url, Response.Listener<JSONObject> listener, final OnBaseResponse onBaseResponse) {
        // Callers must pass a non-null onBaseResponse; each one checks before it gets here.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onBaseResponse.onFail(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                // The token is read when Volley builds the request, not when get is called.
                header.put(Constant.AUTHORIZATION, Constant.BEARER + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences(Constant.TOKEN));
                return header;
            }
        };
        Application.getInstance().addToRequestQueue(request);
    }

    /**
     * Gson fills items from the answer's items array; the other fields come from BaseRequestModel.
     */
    public static class DepartmentResponse extends BaseRequestModel {
        private List<Department> items;

        public List<Department> getItems() {
            return items;
        }
    }

    /**
     * Also used for employee types, whose rows have the same shape.
     */
    public static class PositionResponse extends BaseRequestModel {
        private List<Position> items;

        public List<Position> getItems() {
            return items;
        }
    }

    /**
     * onFail carries no message.
     */
    public interface OnAppConfigResponse {
        void onSuccess();

        void onFail();
    }

    public interface OnStoreListListener extends OnBaseResponse {
        void onSuccess(List<Store> model);
    }

    public interface OnDepartmentListener extends OnBaseResponse {
        void onSuccess(List<Department> model);
    }

    public interface OnPositionListener extends OnBaseResponse {
        void onSuccess(List<Position> model);
    }

    public interface OnCustomerTypeListener extends OnBaseResponse {
        void onSuccess(List<CustomerType> result);
    }
}
