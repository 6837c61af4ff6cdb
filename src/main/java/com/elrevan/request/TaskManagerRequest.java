/*
 * Talks to the backend's task endpoints through Volley, each request carrying the stored token as
 * a Bearer header. The task list is paged per instance. getTaskList saves the status and priority
 * filters and resets paging, loadMore fetches the next page while isCanLoadMore allows it, and
 * runRequest does both jobs. It raises isLoading while a request is in flight and moves offset
 * forward by each page's size. Create, update, detail and delete are static and share no state.
 * Create, update and delete treat a reply as success only when its status field is true.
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
import com.elrevan.model.TaskDetail;
import com.elrevan.request.callback.OnBaseResponse;
import com.elrevan.request.callback.OnSuccessFailResponseListener;
import com.elrevan.request.request.model.TaskManagerResponse;
import com.elrevan.sharedpreferences.SharedPreferencesUtils;
import com.elrevan.utils.AppLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaskManagerRequest extends BaseRequest {

    public static TaskManagerRequest getInstance() {
        return new TaskManagerRequest();
    }


    /**
     * Filters of the current list query, written by getTaskList and reused by every later loadMore
     * so that further pages keep the same filter.
     */
    private String status, priority;

    public interface OnTaskListListener extends OnBaseResponse {
        void onSuccess(List<Task> tasks);
    }

    public interface OnUpdateListener extends OnBaseResponse {
        void onSuccess(Task task);
    }

    public interface OnTaskDetailListener extends OnBaseResponse {
        void onSuccess(Task task, TaskDetail details);
    }

    public interface OnTaskResponseListener extends OnBaseResponse {
        void onSuccess(Task task);
    }

    public TaskManagerRequest() {

    }

    /**
     * Starts a fresh list query; passing 25 to reset sets the paging state for the first page
     * before runRequest reads limit and offset.
     */
    public void getTaskList(String status, String priority, OnTaskListListener listener) {
        if (listener == null) {
            return;
        }
        this.status = status;
        this.priority = priority;
        reset(25);
        runRequest(listener);
    }

    /**
     * Continues the query saved by the last getTaskList. It does nothing when BaseRequest's
     * isCanLoadMore is false, and it marks the instance as loading before the request is queued.
     */
    public void loadMore(OnTaskListListener listener) {
        if (listener == null) {
            return;
        }
        if (!isCanLoadMore()) {
            return;
        }
        isLoading = true;
        runRequest(listener);
    }

    /**
     * Shared by the first page and by each later page; the URL reflects whatever limit and offset
     * hold at call time.
     */
    private void runRequest(OnTaskListListener listener) {
        isLoading = true;
        String url = Application.getInstance().getConfig().getApi() + "/task?status=" + status + "&priority=" + priority + "&limit=" + limit + "&offset=" + offset;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The flag is cleared before the listener runs, so a listener that calls loadMore
                // right away is not turned back by the loading state.
                isLoading = false;
                if (response == null) {
                    listener.onFail("On Null Data");
                } else {
                    TaskManagerResponse taskManagerResponse = new Gson().fromJson(response.toString(), TaskManagerResponse.class);
                    total = taskManagerResponse.getTotal();
                    // Offset grows by the number of items received; after a first page of 25 items
                    // it advances by 25, so the next loadMore asks for the rows that follow.
                    offset += taskManagerResponse.getItems().size();
                    listener.onSuccess(taskManagerResponse.getItems());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoading = false;
                listener.onFail(error.toString());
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
     * Sends the whole Task, serialised by Gson, as a POST body. The listener gets no data, only
     * success or failure.
     */
    public static void createTask(Task task, OnSuccessFailResponseListener onSuccessFailResponseListener) {
        if (onSuccessFailResponseListener == null) {
            return;
        }
        // A null task returns without calling the listener, so the caller hears nothing back in
        // that case.
        if (task == null) {
            return;
        }
        JSONObject body;
        try {
            // Gson output is parsed back into a JSONObject because JsonObjectRequest takes its
            // body in that form; a parse error is reported as onFail.
            body = new JSONObject(new Gson().toJson(task, Task.class));
        } catch (Exception e) {
            onSuccessFailResponseListener.onFail();
            return;
        }

        AppLog.d("body", body.toString());
        String url = Application.getInstance().getConfig().getApi() + "/task";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onSuccessFailResponseListener.onFail();
                } else {
                    // Even an HTTP success counts only when the reply carries status true; a
                    // missing or false status goes to onFail.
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
                // The failure reaches the listener before the error is logged, and the listener
                // gets no error detail.
                onSuccessFailResponseListener.onFail();
                AppLog.e(error.toString());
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
     * Sends only the status and id of the task instead of the whole object, to the status
     * endpoint, by PUT through runRequestUpdate.
     */
    public static void updateStatusTask(Task task, OnUpdateListener onUpdateListener) {
        if (onUpdateListener == null) {
            return;
        }
        if (task == null) {
            return;
        }
        JSONObject body;
        try {
            body = new JSONObject();
            // A JSONException from put is reported to the listener with the same message used for
            // a null response.
            body.put("status", task.getStatus());
            body.put("id", task.getId());
        } catch (Exception e) {
            onUpdateListener.onFail("On Null Data");
            return;
        }
        String url = Application.getInstance().getConfig().getApi() + "/task/status";
        runRequestUpdate(url, body, task, onUpdateListener);
    }

    /**
     * Sends the whole serialised task by PUT to the task endpoint; the body is built just as in
     * createTask.
     */
    public static void updateTask(Task task, OnUpdateListener onUpdateListener) {
        if (onUpdateListener == null) {
            return;
        }
        if (task == null) {
            return;
        }
        JSONObject body;
        try {
            body = new JSONObject(new Gson().toJson(task, Task.class));
        } catch (Exception e) {
            onUpdateListener.onFail("On Null Data");
            return;
        }

        AppLog.d("body", body.toString());
        String url = Application.getInstance().getConfig().getApi() + "/task";
        runRequestUpdate(url, body, task, onUpdateListener);
    }

    /**
     * Shared by both update methods. On success it returns the caller's own Task object, not data
     * from the server, so the caller sees exactly what it sent.
     */
    private static void runRequestUpdate(String url, JSONObject body, Task task, OnUpdateListener onUpdateListener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onUpdateListener.onFail("On Null Data");
                } else {
                    if (response.optBoolean("status", false)) {
                        onUpdateListener.onSuccess(task);
                    } else {
                        // A status of false or a missing status is reported with the same message
                        // as a null response, so the listener cannot tell the two apart.
                        onUpdateListener.onFail("On Null Data");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onUpdateListener.onFail(error.toString());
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
     * Unlike the other static methods, a null task or an empty id is reported to the listener as a
     * failure instead of being dropped silently.
     */
    public static void getTaskDetail(Task task, OnTaskDetailListener listener) {
        if (listener == null) {
            return;
        }
        if (task == null) {
            listener.onFail("On Null Data");
            return;
        }
        // An empty id is rejected here because it would make the URL end in "/task/" and ask for
        // the list path instead of one task.
        if (task.getId().equals("")) {
            listener.onFail("On Null Data");
            return;
        }
        String url = Application.getInstance().getConfig().getApi() + "/task/" + task.getId();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    listener.onFail("On Null Data");
                } else {
                    TaskDetail taskDetail = new Gson().fromJson(response.toString(), TaskDetail.class);
                    // The employee name from the list item is copied onto the detail object, so
                    // the detail screen has it even though it comes from the caller's Task.
                    taskDetail.setEmployee_name(task.getEmployee_name());
                    listener.onSuccess(task, taskDetail);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFail(error.toString());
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
     * Sends DELETE to the task's own path. On a reply with status true the listener gets back the
     * same Task passed in, so the caller can find and remove it locally.
     */
    public static void deleteTask(Task task, OnTaskResponseListener onTaskResponseListener) {
        if (onTaskResponseListener == null) {
            return;
        }
        if (task == null) {
            return;
        }
        String url = Application.getInstance().getConfig().getApi() + "/task/" + task.getId();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.DELETE, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    onTaskResponseListener.onFail("On Null Data");
                } else {
                    // The success test is the same as for create and update: only a status of true
                    // counts.
                    if (response.optBoolean("status", false)) {
                        onTaskResponseListener.onSuccess(task);
                    } else {
                        onTaskResponseListener.onFail("On Null Data");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onTaskResponseListener.onFail(error.toString());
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
}
