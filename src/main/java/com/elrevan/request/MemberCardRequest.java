/*
 * Fetches the company's member card categories with the saved token and passes the parsed items
 * list to the callback.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.MemberCard;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.request.model.BaseRequestModel;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The member card kinds of the company, fetched as one page.
 */
public class MemberCardRequest {

    public static void getMemberCardCategory(final OnMemberCardResult onMemberCardResult) {
        // With a null callback nothing is sent.
        if (onMemberCardResult == null) return;
        // Limit 1000 and offset 0 fetch everything in one request, up to 1000 rows.
        String url = Application.getInstance().getConfig().getApi() + "/card/category?limit=1000&offset=0";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onMemberCardResult.onFail(Constant.ON_NULL_DATA);
                    return;
                }
                // Gson leaves items null when the answer has no items field, and that null reaches
                // onSuccess.
                MemberCardResponse memberCardResponse = new Gson().fromJson(response.toString(), MemberCardResponse.class);
                onMemberCardResult.onSuccess(memberCardResponse.getItems());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onMemberCardResult.onFail(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                // The token is read from the preferences when Volley builds the request.
                header.put(Constant.AUTHORIZATION, Constant.BEARER + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences(Constant.TOKEN));
                return header;
            }
        };
        Application.getInstance().addToRequestQueue(request);
    }

    /**
     * Gson fills items from the items array; the shared fields come from BaseRequestModel.
     */
    public static class MemberCardResponse extends BaseRequestModel {
        private List<MemberCard> items;

        public List<MemberCard> getItems() {
            return items;
        }
    }

    public interface OnMemberCardResult extends OnBaseResponse {
        void onSuccess(List<MemberCard> items);
    }
}
