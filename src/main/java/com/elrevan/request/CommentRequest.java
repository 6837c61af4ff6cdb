/*
 * Loads the comments of one task in pages and posts new comments, using Volley with a Bearer token
 * from shared preferences. getTaskComment stores the task, resets paging with 10 and fetches the
 * first page. loadMore fetches later pages for that same task, so it requires an earlier
 * getTaskComment on the same instance. runRequest sets isLoading before sending and clears it
 * before calling the listener. Each page sets total and advances offset by its item count.
 * postTaskComment is static and sends content and task_id in one POST.
 */
package com.elrevan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.elrevan.Application;
import com.elrevan.model.Task;
import com.elrevan.model.TaskComment;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.callback.OnSuccessFailResponseListener;
import com.elrevan.request.request.model.TaskCommentResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.AppLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommentRequest extends BaseRequest {
    /**
     * The task whose comments are paged; loadMore reads its id, so it must be set by
     * getTaskComment first.
     */
    private Task mTask;

    public static CommentRequest getInstance() {
        return new CommentRequest();
    }

    public void getTaskComment(Task task, final OnCommentResponseListener onCommentResponseListener) {
        if (onCommentResponseListener == null)return;
        // A null task is reported as a failure, unlike a null listener, which returns silently.
        if (task == null) {
            onCommentResponseListener.onFail("On Null Data");
            return;
        }
        this.mTask = task;
        // Resets the paging state from BaseRequest with 10 before the first page.
        this.reset(10);
        runRequest(onCommentResponseListener);
    }

    /**
     * Without a prior getTaskComment, mTask is null and building the URL would throw.
     */
    public void loadMore(final OnCommentResponseListener onCommentResponseListener) {
        if (onCommentResponseListener == null)return;
        if (this.isCanLoadMore()) {
            this.isLoading = true;
            runRequest(onCommentResponseListener);
        }
    }

    private void runRequest(final OnCommentResponseListener onCommentResponseListener){
        String url = Application.getInstance().getConfig().getApi() + "/task/list/"+mTask.getId()+"?offset=" + offset + "&limit=" + limit;
        // Set here as well as in loadMore, so the first page also counts as loading.
        isLoading = true;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Cleared before the listener runs, so a listener that calls loadMore inside its
                // callback is not blocked by a stale flag.
                isLoading = false;
                if (response == null){
                    onCommentResponseListener.onFail("On Null Data");
                }else {
                    TaskCommentResponse responseModel = new Gson().fromJson(response.toString(), TaskCommentResponse.class);
                    total = responseModel.getTotal();
                    // With limit 10, a first page of 10 comments moves offset from 0 to 10 for the
                    // next request.
                    offset += responseModel.getItems().size();
                    onCommentResponseListener.onSuccess(responseModel.getItems());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoading = false;
                onCommentResponseListener.onFail(error.toString());
            }
        }){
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
     * Static and independent of the paging fields: a null listener returns, and a null task
     * reports failure.
     */
    public static void postTaskComment(Task task, String content, final OnSuccessFailResponseListener onSuccessFailResponseListener) {
        if (onSuccessFailResponseListener == null)return;
        if (task==null) {
            onSuccessFailResponseListener.onFail();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            // Any exception while building the body reports failure and skips the request.
            body.put("content",content);
            body.put("task_id",task.getId());
        } catch (Exception e) {
            onSuccessFailResponseListener.onFail();
            return;
        }
        // Comments are posted to /task/detail, not to the /task/list path used for reading.
        String url = Application.getInstance().getConfig().getApi() + "/task/detail";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onSuccessFailResponseListener.onFail();
                } else {
                    // A missing or false status is treated as failure.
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
                // The Volley error is logged before the plain onFail, which carries no message.
                AppLog.e(error.toString());
                onSuccessFailResponseListener.onFail();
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

    public interface OnCommentResponseListener extends OnBaseResponse {
        void onSuccess(List<TaskComment> items);
    }

}
