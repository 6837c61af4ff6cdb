/*
 * Shows the task list in a RecyclerView and keeps it in step with TaskManagerRequest calls.
 * getData fetches the whole list using the current status and priority filters and replaces the
 * contents of mTasks. Reaching the adapter's last row asks for more and appends. mTasks is the one
 * list the adapter was built with, so every callback edits it in place and then notifies the
 * adapter. A row tap loads the task detail and opens a dialog whose result codes update, remove or
 * refetch rows, while the filter popups and the create dialog end in a fresh getData.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.R;
import com.elrevan.adapter.TaskAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.dialog.PriorityTaskPopupFragment;
import com.elrevan.dialog.StatusTaskPopupFragment;
import com.elrevan.dialog.TaskCreateDialogFragment;
import com.elrevan.dialog.TaskDetailDialogFragment;
import com.elrevan.dialog.callback.OnTaskUpdateListener;
import com.elrevan.dialog.callback.StringCallbackListener;
import com.elrevan.model.Task;
import com.elrevan.model.TaskDetail;
import com.elrevan.request.TaskManagerRequest;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends BaseFragment implements TaskAdapter.OnTaskChoose {

    @BindView(R.id.btnStatus)
    TextView btnStatus;

    @BindView(R.id.llFilter)
    LinearLayout llFilter;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.progressbarProductMain)
    RelativeLayout progressbarProductMain;
    @BindView(R.id.btnAddNew)
    FloatingActionButton btnAddNew;
    @BindView(R.id.btnPriority)
    TextView btnPriority;
    /**
     * Filters sent with every full fetch; both start empty in onViewCreated and are replaced by
     * the popup callbacks.
     */
    private String status;
    private String priority;
    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<Task> mTasks;
    private TaskAdapter adapter;
    private TaskManagerRequest request;
    private static final int INTERVAL_SEARCH = 500;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        status = "";
        priority = "";

        request = TaskManagerRequest.getInstance();
        mTasks = new ArrayList<>();
        adapter = new TaskAdapter(mTasks);
        adapter.setOnCheckChange(onCheckChange);
        // Reaching the last row asks the request for the next page; the position is not used, and
        // results go to the load-more listener, which appends instead of replacing.
        adapter.setOnLastPosition(new OnLastPosition() {
            @Override
            public void onLastPosition(int position) {
                request.loadMore(onTaskListListenerLoadMore);
            }
        });
        adapter.setOnTaskChoose(this);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Initial load; the spinner shows until onTaskListListener answers.
        getData();
    }

    /**
     * Toggling a row's checkbox sends a status change; the isDone argument is not read, because
     * the new status comes from task.isDone() in doUpdateStatus.
     */
    private TaskAdapter.OnCheckChange onCheckChange = new TaskAdapter.OnCheckChange() {
        @Override
        public void onCheckedChange(Task task, boolean isDone) {
            doUpdateStatus(task, onUpdateListener);
        }
    };

    /**
     * Sets the status string from the task's current done flag: a task whose isDone() is true gets
     * "I", any other gets "C". The task object itself is changed here, before the server has
     * replied.
     */
    private void doUpdateStatus(Task task, TaskManagerRequest.OnUpdateListener onUpdateListener) {
        task.setStatus(task.isDone() ? "I" : "C");
        TaskManagerRequest.updateStatusTask(task, onUpdateListener);
    }

    private TaskManagerRequest.OnUpdateListener onUpdateListener = new TaskManagerRequest.OnUpdateListener() {
        @Override
        public void onSuccess(Task task) {
            // Replies can arrive after the fragment has been detached; without this check the UI
            // work below would run on a fragment that is no longer added.
            if (!isAdded()) {
                return;
            }
            processUpdate(task);
        }

        @Override
        public void onFail(String msg) {
            if (!isAdded()) {
                return;
            }
            ToastLocal(msg, Toast.LENGTH_SHORT);
        }
    };

    /**
     * Replaces every row whose id equals the updated task's id with the returned object. set keeps
     * the list size, so setting during the loop does not disturb the iteration, and if no id
     * matches the list is left as it was.
     */
    private void processUpdate(Task task) {
        for (Task t : mTasks) {
            if (t.getId().equals(task.getId())) {
                mTasks.set(mTasks.indexOf(t), task);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Finds the first row with the same id as the given task, removes that exact object and
     * refreshes the adapter.
     */
    private void processDeleted(Task task) {
        Task deleted = new Task();
        for (Task t : mTasks) {
            if (t.getId().equals(task.getId())) {
                deleted = t;
                break;
            }
        }
        if (deleted != null) {
            mTasks.remove(deleted);
            adapter.notifyDataSetChanged();
        }
    }

    private TaskManagerRequest.OnTaskListListener onTaskListListener = new TaskManagerRequest.OnTaskListListener() {
        @Override
        public void onSuccess(List<Task> data) {
            if (!isAdded()) {
                return;
            }
            // Empties the list in place rather than creating a new one, which keeps the adapter's
            // reference valid, then fills it with the fresh result.
            mTasks.removeAll(mTasks);
            mTasks.addAll(data);
            adapter.notifyDataSetChanged();
            // Stops the spinner started by getData or by the swipe gesture; onFail does the same,
            // so the spinner is turned off after either kind of reply.
            swRefresh.setRefreshing(false);
        }

        @Override
        public void onFail(String msg) {
            if (!isAdded()) {
                return;
            }
            ToastLocal(msg, Toast.LENGTH_SHORT);
            swRefresh.setRefreshing(false);
        }
    };

    /**
     * Full reload: shows the refresh spinner and asks for the list with the current filters. It
     * runs on start, on swipe, on a filter change, after creation and after a detail update.
     */
    private void getData() {
        swRefresh.setRefreshing(true);
        request.getTaskList(status, priority, onTaskListListener);
    }

    /**
     * Used only for paging: appends each new page to the end of mTasks and, unlike the full-load
     * listener, never touches the refresh spinner.
     */
    private TaskManagerRequest.OnTaskListListener onTaskListListenerLoadMore = new TaskManagerRequest.OnTaskListListener() {
        @Override
        public void onSuccess(List<Task> data) {
            if (!isAdded()) {
                return;
            }
            mTasks.addAll(data);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String msg) {
            if (!isAdded()) {
                return;
            }
            ToastLocal(msg, Toast.LENGTH_SHORT);
        }

    };

    /**
     * Creates the fragment with an empty argument bundle; this class reads no arguments.
     */
    public static TaskFragment newInstance() {

        Bundle args = new Bundle();

        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Row tap: shows the overlay progress view and requests the task's detail; both branches of
     * onTaskDetailListener hide the overlay again.
     */
    @Override
    public void onChoose(Task task) {
        progressbarProductMain.setVisibility(View.VISIBLE);
        TaskManagerRequest.getTaskDetail(task, onTaskDetailListener);
    }

    private TaskManagerRequest.OnTaskDetailListener onTaskDetailListener = new TaskManagerRequest.OnTaskDetailListener() {
        @Override
        public void onSuccess(Task task, TaskDetail taskDetail) {
            if (!isAdded()) {
                return;
            }
            progressbarProductMain.setVisibility(View.GONE);
            // The detail dialog gets onTaskUpdateListener, so its result codes lead back into
            // processDeleted, processUpdate or getData.
            TaskDetailDialogFragment
                    .newInstance(task, taskDetail)
                    .setOnTaskUpdateListener(onTaskUpdateListener)
                    .show(getChildFragmentManager(), null);
        }

        @Override
        public void onFail(String msg) {
            if (!isAdded()) {
                return;
            }
            // On failure only the overlay is hidden; no message is shown.
            progressbarProductMain.setVisibility(View.GONE);
        }
    };

    // Result codes sent back by the task detail dialog
    private OnTaskUpdateListener onTaskUpdateListener = new OnTaskUpdateListener() {
        @Override
        public void onTaskChange(Task task, int code) {
            // CHANGE_DATA patches the matching row in place, UPDATED refetches the whole list with
            // the current filters, and any other code not listed is ignored.
            switch (code) {
                case 2:
                    processDeleted(task);
                    break;
                case TaskDetailDialogFragment.CHANGE_DATA:
                    processUpdate(task);
                    break;
                case TaskDetailDialogFragment.UPDATED:
                    getData();
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.btnStatus, R.id.btnAddNew, R.id.btnPriority})
    public void onClick(View view) {
        // Each button opens a dialog in the child fragment manager, and the dialog reports back
        // through a listener field; each of those listeners ends in getData.
        switch (view.getId()) {
            case R.id.btnStatus:
                StatusTaskPopupFragment.newInstance()
                        .setValueCallbackListener(statusCallback)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnPriority:
                PriorityTaskPopupFragment
                        .newInstance()
                        .setValueCallbackListener(priorityCallback)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnAddNew:
                // The create dialog gets onTaskCreateListener, not onTaskUpdateListener. It
                // reacts only to code 456.
                TaskCreateDialogFragment.newInstance()
                        .setOnTaskUpdateListener(onTaskCreateListener)
                        .show(getChildFragmentManager(), null);
                break;
            default:
                break;
        }
    }

    private StringCallbackListener priorityCallback = new StringCallbackListener() {
        @Override
        public void onStringResult(String content) {
            // The chosen value replaces the previous priority filter and the list is refetched;
            // status is kept as it was, so both filters apply together.
            priority = content;
            getData();
        }
    };

    /**
     * Same as the priority path but for the status filter; called from statusCallback.
     */
    private void filterByStatus(String data) {
        status = data;
        getData();
    }

    /**
     * Only the CREATED code triggers a full reload, so the new task appears in the list; other
     * codes are ignored.
     */
    private OnTaskUpdateListener onTaskCreateListener = new OnTaskUpdateListener() {
        @Override
        public void onTaskChange(Task task, int code) {
            switch (code) {
                case TaskCreateDialogFragment.CREATED:
                    getData();
                    break;
                default:
                    break;
            }
        }
    };

    private StringCallbackListener statusCallback = new StringCallbackListener() {
        @Override
        public void onStringResult(String content) {
            filterByStatus(content);
        }
    };

}
