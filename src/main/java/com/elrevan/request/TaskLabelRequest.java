/*
 * Loads task labels with one authenticated Volley GET and hands the parsed list to a listener.
 * After a successful load, the response's total goes into the inherited total field and the item
 * count goes into offset. TaskLabelResponse is the Gson target for that response, and it adds an
 * items list to the paging fields of BaseRequestModel.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.TaskLabel;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.request.model.BaseRequestModel;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaskLabelRequest extends BaseRequest{
    public static TaskLabelRequest getInstance() {
        return new TaskLabelRequest();
    }

    public TaskLabelRequest() {

    }
    public void getTaskLabels(OnTaskLabelListener onTaskLabelListener){
        if(onTaskLabelListener==null){
            return;
        }
        // The page size of 100 is written into the URL itself, so the inherited limit field plays
        // no part in this request.
        String url = Application.getInstance().getConfig().getApi() + "/task/label?limit=100";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onTaskLabelListener.onFail("On Null Data");
                } else {
                    TaskLabelResponse labelResponse = new Gson().fromJson(response.toString(), TaskLabelResponse.class);
                    // Offset is set to the size of this response rather than added to; for
                    // example, a reply with 40 labels leaves offset at 40 whatever it was before.
                    total = labelResponse.getTotal();
                    offset = labelResponse.getItems().size();
                    onTaskLabelListener.onSuccess(labelResponse.getItems());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onTaskLabelListener.onFail(error.toString());
            }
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

    /**
     * Gson fills items from the JSON array of the same name; the paging values go to the
     * BaseRequestModel constructor.
     */
    public static class TaskLabelResponse extends BaseRequestModel{
         private List<TaskLabel> items;
         public TaskLabelResponse(List<TaskLabel> items) {
            this.items = items;
        }

        public TaskLabelResponse(int total, int limit, int offset, List<TaskLabel> items) {
            super(total, limit, offset);
            this.items = items;
        }

        public List<TaskLabel> getItems() {
            return items;
        }

        public void setItems(List<TaskLabel> items) {
            this.items = items;
        }
    }

    /**
     * Receives the full label list from a successful response; failures arrive as text through the
     * OnBaseResponse onFail.
     */
    public interface OnTaskLabelListener extends OnBaseResponse {
        void onSuccess(List<TaskLabel> data);
    }


}
