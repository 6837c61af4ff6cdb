/*
 * Shows one task's details in a dialog, lets the user edit its title, content, due date, status,
 * priority, labels, assignees, customers and followers, and saves the edits with one request. The
 * Task and TaskDetail arrive as parcelable arguments, and onViewCreated fills the views from the
 * detail and sets up three suggestion lists and a comment list. Typing in the assignee, follower
 * or customer chip field cancels any pending search and posts a new one after a short delay; a
 * result is shown only if it carries the id of the task on screen. Status and priority choices go
 * into mTask at once, while the other edits stay in the views until doCreate copies them into
 * mTask. Toggling the status, deleting and saving each report to the optional
 * OnTaskUpdateListener.
 */
package com.elrevan.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pchmn.materialchips.ChipsInput;
import com.pchmn.materialchips.model.ChipInterface;
import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.ContactAdapter;
import com.elrevan.adapter.CustomerAdapter;
import com.elrevan.adapter.StringAdapter;
import com.elrevan.adapter.TaskCommentAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.dialog.callback.OnTaskUpdateListener;
import com.elrevan.fragment.callback.OnActionListener;
import com.elrevan.model.Customer;
import com.elrevan.model.Employee;
import com.elrevan.model.Task;
import com.elrevan.model.TaskComment;
import com.elrevan.model.TaskDetail;
import com.elrevan.request.CommentRequest;
import com.elrevan.request.CustomerRequest;
import com.elrevan.request.EmployeeRequest;
import com.elrevan.request.TaskManagerRequest;
import com.elrevan.request.callback.OnSuccessFailResponseListener;
import com.elrevan.utils.PicassoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailDialogFragment extends BaseDialogFragment {
    /**
     * STATUS_CONTENT and STATUS are parallel lists, so the position the status popup returns picks
     * the code at the same index; position 3, for example, yields "C". processUpdate also reads
     * index 1 and index 3 as the labels for "I" and "C".
     */
    public static final ArrayList<String> STATUS_CONTENT = new ArrayList<String>() {{
        add(Task.STATUS_A_CONTENT);
        add(Task.STATUS_I_CONTENT);
        add(Task.STATUS_P_CONTENT);
        add(Task.STATUS_C_CONTENT);
    }};
    public static final ArrayList<String> STATUS = new ArrayList<String>() {{
        add("A");
        add("I");
        add("P");
        add("C");
    }};
    /**
     * PRIORITY_CONTENT and PRIORITY are parallel in the same way: choosing the label at position 2
     * stores the code "2" in mTask.
     */
    public static final ArrayList<String> PRIORITY_CONTENT = new ArrayList<String>() {{
        add(Task.PRIORITY_NONE_CONTENT);
        add(Task.PRIORITY_LOW_CONTENT);
        add(Task.PRIORITY_MED_CONTENT);
        add(Task.PRIORITY_HIGH_CONTENT);
        add(Task.PRIORITY_EMERGENCY_CONTENT);
    }};
    public static final ArrayList<String> PRIORITY = new ArrayList<String>() {{
        add("0");
        add("1");
        add("2");
        add("3");
        add("4");
    }};
    /**
     * Delay in milliseconds between the latest keystroke in a chip field and the search it
     * triggers; each new keystroke cancels the pending search and restarts this wait.
     */
    private static final int INTERVAL_SEARCH = 500;
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String TASK_DETAIL = "task_detail";
    private static final String TASK = "mTask";
    /**
     * Result codes passed to OnTaskUpdateListener.onTaskChange: CHANGE_DATA after a status toggle
     * and UPDATED after a save. A delete reports the literal code 2.
     */
    public static final int CHANGE_DATA = 123;
    public static final int UPDATED = 654;
    /**
     * Created in onViewCreated on the thread running it, so the search runnables posted here run
     * on that same thread and can touch views.
     */
    private Handler handler;
    /**
     * One keyword is shared by the assignee, follower and customer fields. It holds whatever was
     * last typed in any of them, and a search reads it only when it runs, not when it is posted.
     */
    private String employeeKeyword;
    /**
     * Runs after the debounce delay. The isAdded check stops it touching views once the
     * fragment has left its activity.
     */
    private Runnable searchEmployee = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                progressbarAssign.setVisibility(View.VISIBLE);
                EmployeeRequest.searchEmployee(currentTask, employeeKeyword, onEmployeeSuggestionListener);
            }
        }
    };
    /**
     * Handles assignee search results. A result is dropped unless its task id equals currentTask's
     * id, so an answer that arrives after the task has changed is not shown. An empty result hides
     * the list.
     */
    private EmployeeRequest.OnEmployeeSuggestionListener onEmployeeSuggestionListener = new EmployeeRequest.OnEmployeeSuggestionListener() {
        @Override
        public void onSuccess(List<Employee> items, Task task) {
            if (isAdded()) {
                if (currentTask.getId().equals(task.getId())) {
                    progressbarAssign.setVisibility(View.GONE);
                    rcAssignSuggestion.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
                    // Refills the list handed to the adapter in onViewCreated and then notifies
                    // the adapter, so the adapter must be told after every change to this list.
                    employeeSuggestion.clear();
                    employeeSuggestion.addAll(items);
                    employeeSuggestionAdapter.notifyDataSetChanged();
                }
            }
        }

        // On failure only the spinner is hidden; earlier suggestions and the list's visibility
        // stay as they were.
        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                progressbarAssign.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Same flow as searchEmployee and the same employee search, but the answer goes to
     * onEmployeeFollowersListener, which fills the follower suggestion list.
     */
    private Runnable searchFollowers = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                progressbarFollowers.setVisibility(View.VISIBLE);
                EmployeeRequest.searchEmployee(currentTask, employeeKeyword, onEmployeeFollowersListener);
            }
        }
    };
    /**
     * Follower counterpart of onEmployeeSuggestionListener, with the same task id check and the
     * same empty-result rule.
     */
    private EmployeeRequest.OnEmployeeSuggestionListener onEmployeeFollowersListener = new EmployeeRequest.OnEmployeeSuggestionListener() {
        @Override
        public void onSuccess(List<Employee> items, Task task) {
            if (isAdded()) {
                if (currentTask.getId().equals(task.getId())) {
                    progressbarFollowers.setVisibility(View.GONE);
                    rcFollowers.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
                    followersSuggestion.clear();
                    followersSuggestion.addAll(items);
                    followersSuggestionAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                progressbarFollowers.setVisibility(View.GONE);
            }
        }
    };

    @BindView(R.id.btnDelete)
    ImageView btnDelete;
    @BindView(R.id.btnCreate)
    ImageView btnCreate;
    /**
     * mDetail and mTask come from the arguments. currentTask is set to the detail in
     * updateDataDetailToView, so searches and the checkbox toggle work on the detail object, while
     * status, priority and save edits go into mTask.
     */
    private TaskDetail mDetail;
    private Task mTask;
    private Task currentTask;

    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.ivChecked)
    ImageView ivChecked;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnCalendarChooser)
    TextView btnCalendarChooser;
    @BindView(R.id.chipTaskLabels)
    ChipsInput chipTaskLabels;
    @BindView(R.id.tvNameEmployee)
    TextView tvNameEmployee;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.chipAssign)
    ChipsInput chipAssign;
    @BindView(R.id.chipCustomers)
    ChipsInput chipCustomers;
    @BindView(R.id.chipFollowers)
    ChipsInput chipFollowers;
    @BindView(R.id.ivAvatarRound)
    ImageView ivAvatarRound;
    @BindView(R.id.tvCreatedDate)
    TextView tvCreatedDate;
    @BindView(R.id.llInfoCreated)
    LinearLayout llInfoCreated;
    @BindView(R.id.tvCreater)
    TextView tvCreater;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvPriority)
    TextView tvPriority;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.rcAssignSuggestion)
    RecyclerView rcAssignSuggestion;
    @BindView(R.id.progressbarProductMain)
    RelativeLayout progressbarProductMain;
    @BindView(R.id.progressbarAssign)
    ProgressBar progressbarAssign;
    @BindView(R.id.progressbarCustomers)
    ProgressBar progressbarCustomers;
    @BindView(R.id.btnContent)
    LinearLayout btnContent;
    /**
     * Backing list for the assignee suggestion adapter; it is only changed through clear and
     * addAll so the adapter keeps showing this one list.
     */
    private List<Employee> employeeSuggestion;
    private ContactAdapter employeeSuggestionAdapter;
    @BindView(R.id.rcCustomers)
    RecyclerView rcCustomers;
    @BindView(R.id.rcFollowers)
    RecyclerView rcFollowers;
    @BindView(R.id.progressbarFollowers)
    ProgressBar progressbarFollowers;
    @BindView(R.id.etComment)
    TextView etComment;
    @BindView(R.id.llNote)
    LinearLayout llNote;
    @BindView(R.id.rcComment)
    RecyclerView rcComment;
    /**
     * Adapter and backing list for follower suggestions, filled by onEmployeeFollowersListener.
     */
    private ContactAdapter followersSuggestionAdapter;
    private List<Employee> followersSuggestion;
    /**
     * Result of the checkbox toggle. The view is updated only from the task the server returns.
     * A dialog closed before the answer keeps its context (show puts it on the back stack) and
     * still passes the status on to the list; once its host has gone it has none.
     */
    private TaskManagerRequest.OnUpdateListener onUpdateStatusListener = new TaskManagerRequest.OnUpdateListener() {
        @Override
        public void onSuccess(Task task) {
            if (getContext() != null) {
                processUpdate(task);
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }
        }
    };
    /**
     * The label field starts no search. Typing in it only cancels pending searches and hides all
     * three suggestion lists, so suggestions from another field never stay open under the label
     * field.
     */
    private ChipsInput.ChipsListener onChipLabelListener = new ChipsInput.ChipsListener() {
        @Override
        public void onChipAdded(ChipInterface chip, int newSize) {

        }

        @Override
        public void onChipRemoved(ChipInterface chip, int newSize) {

        }

        @Override
        public void onTextChanged(CharSequence text) {
            handler.removeCallbacks(searchFollowers);
            handler.removeCallbacks(searchEmployee);
            handler.removeCallbacks(searchCustomers);
            rcFollowers.setVisibility(View.GONE);
            rcAssignSuggestion.setVisibility(View.GONE);
            rcCustomers.setVisibility(View.GONE);
        }
    };
    /**
     * Backing list and adapter for customer suggestions, filled by onCustomersResultListener.
     */
    private List<Customer> customersSuggestion;
    private CustomerAdapter customerSuggestionAdapter;
    /**
     * Shows the chosen label and stores its matching code in mTask right away. The server only
     * receives it when doCreate saves the task.
     */
    private StringAdapter.OnStringChooserListener onPriorityListener = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String content, int position) {
            tvPriority.setText(content);
            mTask.setPriority(PRIORITY.get(position));
        }
    };
    /**
     * Stores the chosen status code in mTask in the same way; the check icon is not changed here,
     * only in processUpdate and updateDataDetailToView.
     */
    private StringAdapter.OnStringChooserListener onStatusListener = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String content, int position) {
            tvStatus.setText(content);
            mTask.setStatus(STATUS.get(position));
        }
    };
    /**
     * Adds the chips chosen in the tags popup to the label field, then moves focus to the follower
     * field.
     */
    private TagsChoosePopupFragment.OnTagsResponseListener onTagsResponseListener = new TagsChoosePopupFragment.OnTagsResponseListener() {
        @Override
        public void onTag(List<? extends ChipInterface> content) {
            chipTaskLabels.addAllChips(content);
            chipFollowers.requestFocus();
        }
    };
    /**
     * Save result. On success the task is reported with UPDATED and a null task, and the dialog
     * closes only when a listener is set; without a listener the dialog stays open after the
     * overlay is hidden.
     */
    private TaskManagerRequest.OnUpdateListener onUpdateListener = new TaskManagerRequest.OnUpdateListener() {
        @Override
        public void onSuccess(Task task) {
            if (isAdded()) {
                progressbarProductMain.setVisibility(View.GONE);
                if (onTaskUpdateListener != null) {
                    onTaskUpdateListener.onTaskChange(null, UPDATED);
                    getDialog().dismiss();
                }
            }
        }

        // On failure mTask keeps the edited values copied by doCreate, so pressing save again
        // resends them.
        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                progressbarProductMain.setVisibility(View.GONE);
                ToastLocal("Cập nhật công việc thất bại, vui lòng thử lại", Toast.LENGTH_SHORT);
            }
        }
    };
    /**
     * Content from the popup only goes into the view; doCreate reads it back from there.
     */
    private PostTaskPopupFragment.OnPostContentListener onContentListener = new PostTaskPopupFragment.OnPostContentListener() {
        @Override
        public void onPost(String content) {
            tvContent.setText(content);
        }
    };
    /**
     * The button shows the formatted start date followed by the end date as given. doCreate later
     * feeds this whole text to revertDate to get the due date.
     */
    private DateTimePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DateTimePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            btnCalendarChooser.setText(Application.getInstance().formatDate(startDate) + " " + endDate);
        }
    };
    /**
     * Sends the text from the comment popup as a new comment on mTask.
     */
    private PostTaskPopupFragment.OnPostContentListener onPostContentListener = new PostTaskPopupFragment.OnPostContentListener() {
        @Override
        public void onPost(String content) {
            CommentRequest.postTaskComment(mTask, content, onPostSuccessListener);
        }
    };
    /**
     * After a comment is posted the first page of comments is fetched again;
     * onCommentResponseListener then replaces the whole list, so the new comment shows without
     * appending duplicates.
     */
    private OnSuccessFailResponseListener onPostSuccessListener = new OnSuccessFailResponseListener() {
        @Override
        public void onSuccess() {
            if (isAdded()) {
                mCommentRequest.getTaskComment(mTask, onCommentResponseListener);
            }
        }

        @Override
        public void onFail() {
            if (isAdded()) {
                ToastLocal("Cập nhật thất bại", Toast.LENGTH_SHORT);
            }
        }
    };
    /**
     * Replaces the shown comments with the fetched page. It is used both for the first load and
     * for the reload after posting.
     */
    private CommentRequest.OnCommentResponseListener onCommentResponseListener = new CommentRequest.OnCommentResponseListener() {
        @Override
        public void onSuccess(List<TaskComment> comments) {
            if (isAdded()) {
                mComments.clear();
                mComments.addAll(comments);
                mTaskCommentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }
        }
    };
    /**
     * The edited title goes only into the view; doCreate checks it is not blank before saving.
     */
    private PostTaskPopupFragment.OnPostContentListener onTitleContentListener = new PostTaskPopupFragment.OnPostContentListener() {
        @Override
        public void onPost(String content) {
            tvTitle.setText(content);
        }
    };
    /**
     * Customer field: the typed text becomes the shared keyword, every pending search is
     * cancelled, and the other two lists are hidden before a customer search is scheduled.
     */
    private ChipsInput.ChipsListener onChipsCustomerListener = new ChipsInput.ChipsListener() {
        @Override
        public void onChipAdded(ChipInterface chip, int newSize) {

        }

        @Override
        public void onChipRemoved(ChipInterface chip, int newSize) {

        }

        @Override
        public void onTextChanged(CharSequence text) {
            employeeKeyword = text.toString();
            handler.removeCallbacks(searchFollowers);
            handler.removeCallbacks(searchEmployee);
            handler.removeCallbacks(searchCustomers);
            rcFollowers.setVisibility(View.GONE);
            rcAssignSuggestion.setVisibility(View.GONE);
            // Blank or whitespace-only text hides the list without a search; "  " trims to "" and
            // takes this branch.
            if (employeeKeyword.trim().equals("")) {
                rcCustomers.setVisibility(View.GONE);
            } else {
                handler.postDelayed(searchCustomers, INTERVAL_SEARCH);
            }
        }
    };
    /**
     * A chosen customer suggestion becomes a chip in the customer field.
     */
    private CustomerAdapter.OnCustomerChoose onCustomerChoose = new CustomerAdapter.OnCustomerChoose() {
        @Override
        public void onCustomer(Customer customer) {
            chipCustomers.addChip(customer);
        }
    };
    /**
     * Next page of comments: unlike onCommentResponseListener, this one appends to the current
     * list instead of replacing it.
     */
    private CommentRequest.OnCommentResponseListener onLoadMoreListener = new CommentRequest.OnCommentResponseListener() {
        @Override
        public void onSuccess(List<TaskComment> comments) {
            if (isAdded()) {
                mComments.addAll(comments);
                mTaskCommentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }
        }
    };
    /**
     * The comment adapter calls this when it reaches its last position. The position is not passed
     * on; the shared CommentRequest is asked for more, and onLoadMoreListener appends the answer.
     */
    private OnLastPosition onLastPosition = new OnLastPosition() {
        @Override
        public void onLastPosition(int position) {
            mCommentRequest.loadMore(onLoadMoreListener);
        }
    };
    /**
     * Comment request object taken from CommentRequest.getInstance in onViewCreated, together with
     * the list and adapter that show the comments.
     */
    private CommentRequest mCommentRequest;
    private List<TaskComment> mComments;
    private TaskCommentAdapter mTaskCommentAdapter;
    /**
     * Assignee field, same debounce as the other chip fields.
     */
    private ChipsInput.ChipsListener onChipsAssignListener = new ChipsInput.ChipsListener() {
        @Override
        public void onChipAdded(ChipInterface chip, int newSize) {

        }

        @Override
        public void onChipRemoved(ChipInterface chip, int newSize) {

        }

        @Override
        public void onTextChanged(CharSequence text) {
            employeeKeyword = text.toString();
            // All three runnables are cancelled, not only this field's one. Because they share
            // employeeKeyword, a search still pending from another field would otherwise run with
            // this field's text and fill the wrong list.
            handler.removeCallbacks(searchEmployee);
            handler.removeCallbacks(searchFollowers);
            handler.removeCallbacks(searchCustomers);
            rcFollowers.setVisibility(View.GONE);
            rcCustomers.setVisibility(View.GONE);
            if (employeeKeyword.trim().equals("")) {
                rcAssignSuggestion.setVisibility(View.GONE);
            } else {
                handler.postDelayed(searchEmployee, INTERVAL_SEARCH);
            }
        }
    };
    /**
     * Chosen suggestions become chips: one listener for the assignee field and one for the
     * follower field.
     */
    private ContactAdapter.OnEmployeeSelectListener onEmployeeSelectListener = new ContactAdapter.OnEmployeeSelectListener() {
        @Override
        public void onSelected(Employee employee) {
            chipAssign.addChip(employee);
        }
    };
    private ContactAdapter.OnEmployeeSelectListener onFollowersSelectListener = new ContactAdapter.OnEmployeeSelectListener() {
        @Override
        public void onSelected(Employee employee) {
            chipFollowers.addChip(employee);
        }
    };
    /**
     * Optional callback set through setOnTaskUpdateListener. It is held only in this field, not in
     * the arguments bundle, and every use checks it for null first.
     */
    private OnTaskUpdateListener onTaskUpdateListener;
    /**
     * Confirmation result for delete: only MessageDialogPopupFragment.OK sends the delete request,
     * and any other code does nothing.
     */
    private OnActionListener onDeleteListener = new OnActionListener() {
        @Override
        public void onClicked(int code) {
            switch (code) {
                case MessageDialogPopupFragment.OK:
                    TaskManagerRequest.deleteTask(mTask, onTaskDeleteListener);
                    break;
            }
        }
    };
    /**
     * On a successful delete the returned task is reported with code 2, and the dialog closes only
     * when a listener is set. A failure shows the message and leaves the dialog open.
     */
    private TaskManagerRequest.OnTaskResponseListener onTaskDeleteListener = new TaskManagerRequest.OnTaskResponseListener() {
        @Override
        public void onSuccess(Task task) {
            if (isAdded()) {
                if (onTaskUpdateListener != null) {
                    onTaskUpdateListener.onTaskChange(task, 2);
                    getDialog().dismiss();
                }
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * Puts both objects into the arguments bundle; onViewCreated reads them back under the same
     * keys, so the fragment must be built here for those reads to find them.
     */
    public static TaskDetailDialogFragment newInstance(Task mTask, TaskDetail mDetail) {
        Bundle args = new Bundle();
        args.putParcelable(TASK, mTask);
        args.putParcelable(TASK_DETAIL, mDetail);

        TaskDetailDialogFragment fragment = new TaskDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    public TaskDetailDialogFragment setOnTaskUpdateListener(OnTaskUpdateListener onTaskUpdateListener) {
        this.onTaskUpdateListener = onTaskUpdateListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the annotated view fields and the onClick handler to this layout; none
        // of those fields can be used before this runs.
        View view = inflater.inflate(R.layout.dialog_task_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard hidden when the dialog opens, even though it contains text
        // inputs.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Arguments are read here rather than in onCreate, so mTask and mDetail are set only once
        // the view exists.
        mTask = getArguments().getParcelable(TASK);
        mDetail = getArguments().getParcelable(TASK_DETAIL);
        // The handler is created before the chip listeners are attached below, because their
        // onTextChanged callbacks post to it.
        handler = new Handler();
        employeeSuggestion = new ArrayList<>();
        employeeSuggestionAdapter = new ContactAdapter(employeeSuggestion);
        employeeSuggestionAdapter.setOnEmployeeSelectListener(onEmployeeSelectListener);
        rcAssignSuggestion.setAdapter(employeeSuggestionAdapter);
        rcAssignSuggestion.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcAssignSuggestion.setNestedScrollingEnabled(false);

        followersSuggestion = new ArrayList<>();
        followersSuggestionAdapter = new ContactAdapter(followersSuggestion);
        followersSuggestionAdapter.setOnEmployeeSelectListener(onFollowersSelectListener);
        rcFollowers.setAdapter(followersSuggestionAdapter);
        rcFollowers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcFollowers.setNestedScrollingEnabled(false);

        customersSuggestion = new ArrayList<>();
        customerSuggestionAdapter = new CustomerAdapter(customersSuggestion);
        customerSuggestionAdapter.setOnCustomerChoose(onCustomerChoose);
        rcCustomers.setAdapter(customerSuggestionAdapter);
        rcCustomers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcCustomers.setNestedScrollingEnabled(false);

        // Listeners are attached after all three suggestion adapters and lists exist, since the
        // callbacks change those lists' visibility.
        chipAssign.addChipsListener(onChipsAssignListener);
        chipFollowers.addChipsListener(onChipsFollowerListener);
        chipCustomers.addChipsListener(onChipsCustomerListener);
        chipTaskLabels.addChipsListener(onChipLabelListener);
        // Fills the views and sets currentTask. It must follow the adapter setup, because it hides
        // rcAssignSuggestion and adds chips to fields whose listeners are already attached.
        updateDataDetailToView(mDetail);

        // Comment setup comes last: the adapter gets its last-position callback before the first
        // page is fetched for mTask.
        mCommentRequest = CommentRequest.getInstance();
        mComments = new ArrayList<>();
        mTaskCommentAdapter = new TaskCommentAdapter(mComments);
        mTaskCommentAdapter.setOnLastPosition(onLastPosition);
        rcComment.setAdapter(mTaskCommentAdapter);
        rcComment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mCommentRequest.getTaskComment(mTask, onCommentResponseListener);
        rcComment.setNestedScrollingEnabled(false);
    }

    /**
     * One handler for all clickable views. Each popup is shown through the child fragment manager,
     * so it belongs to this dialog, and it reports back through the listener given to it.
     */
    @OnClick({R.id.btnMenu, R.id.ivChecked, R.id.tvTitle, R.id.btnCalendarChooser, R.id.btnContent, R.id.tvStatus, R.id.tvPriority, R.id.tvLabel, R.id.etComment, R.id.btnDelete, R.id.btnCreate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMenu:
                getDialog().dismiss();
                break;
            case R.id.ivChecked:
                // The toggle acts on currentTask, the detail object, and its result reaches mTask
                // only through processUpdate.
                doUpdateStatusTask(currentTask);
                break;
            case R.id.tvTitle:
                PostTaskPopupFragment.newInstance(getString(R.string.title_content_task), tvTitle.getText().toString().trim())
                        .setOnPostContentListener(onTitleContentListener)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnContent:
                PostTaskPopupFragment.newInstance(getString(R.string.content), tvContent.getText().toString().trim())
                        .setOnPostContentListener(onContentListener)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.tvStatus:
                StringPopupFragment.newInstance("Chọn trạng thái", STATUS_CONTENT)
                        .setOnStringChooserListener(onStatusListener)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.tvPriority:
                StringPopupFragment.newInstance("Chọn độ ưu tiên", PRIORITY_CONTENT)
                        .setOnStringChooserListener(onPriorityListener)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnCalendarChooser:
                DateTimePickerDialogFragment.newInstance().setOnDateChooseListener(onDateChooseListener)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.tvLabel:
                // The tags popup gets copies of the current label chips and of the application's
                // labels, so edits inside the popup do not change these lists directly.
                TagsChoosePopupFragment.newInstance("Chọn nhãn công việc", new ArrayList<>(chipTaskLabels.getSelectedChipList()), new ArrayList<>(Application.getInstance().getLabels()))
                        .setOnTagsResponseListener(onTagsResponseListener)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.etComment:
                PostTaskPopupFragment.newInstance(getString(R.string.note_content_task), etComment.getText().toString().trim())
                        .setOnPostContentListener(onPostContentListener)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnDelete:
                // The delete prompt names the task by the detail's title, not by the possibly
                // edited title in the view.
                MessageDialogPopupFragment.newInstance(mDetail.getTitle() + " sẽ bị xóa?")
                        .setOnActionListener(onDeleteListener)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnCreate:
                doCreate();
                break;
        }
    }

    /**
     * Status toggle entry point, always answered by onUpdateStatusListener.
     */
    private void doUpdateStatusTask(Task task) {
        doUpdateStatus(task, onUpdateStatusListener);
    }

    private void doUpdateStatus(Task task, TaskManagerRequest.OnUpdateListener listener) {
        // The status is flipped locally before the request: if isDone() is true it becomes "I",
        // otherwise "C". A task in "P" that is not done is therefore sent as "C".
        task.setStatus(task.isDone() ? "I" : "C");
        TaskManagerRequest.updateStatusTask(task, listener);
    }

    /**
     * Applies the task the server returned. The icon and label follow its isDone(), with the label
     * taken from STATUS_CONTENT index 3 or 1. Its status is copied into mTask so a later save does
     * not send the old value, and the change is then reported with CHANGE_DATA.
     */
    private void processUpdate(Task task) {
        if (getContext() != null) {
            ivChecked.setImageDrawable(getResources().getDrawable(task.isDone() ? R.drawable.icon_round_check_true : R.drawable.icon_round_check_false));
            tvStatus.setText(task.isDone() ? STATUS_CONTENT.get(3) : STATUS_CONTENT.get(1));
            mTask.setStatus(task.getStatus());
            if (onTaskUpdateListener != null) {
                onTaskUpdateListener.onTaskChange(task, CHANGE_DATA);
            }
        }
    }

    /**
     * Puts the detail into every view and sets currentTask. The progress bars for the three
     * searches start hidden.
     */
    private void updateDataDetailToView(TaskDetail task) {
        rcAssignSuggestion.setVisibility(View.GONE);
        ivChecked.setImageDrawable(getResources().getDrawable(task.isDone() ? R.drawable.icon_round_check_true : R.drawable.icon_round_check_false));
        tvTitle.setText(task.getTitle());
        btnCalendarChooser.setText(Application.getInstance().formatDateTime(task.getDue_date()));
        tvNameEmployee.setText(task.getEmployee_name());
        // The avatar loaded here is the current account's avatar, not one taken from the task.
        // no_thumb is used both while loading and on error.
        PicassoUtils.with(getContext(),
                Application.getInstance().getCurrentAccount().getAvatar(),
                R.drawable.no_thumb,
                R.drawable.no_thumb,
                ivAvatar);
        currentTask = task;
        tvContent.setText(task.getContent());
        progressbarAssign.setVisibility(View.GONE);
        progressbarCustomers.setVisibility(View.GONE);
        progressbarFollowers.setVisibility(View.GONE);
        // Chips are added to what each field already holds, so calling this twice would show each
        // chip twice.
        applyChipValues(chipAssign, task.getAssignee_data());
        applyChipValues(chipCustomers, task.getCustomer_data());
        applyChipValues(chipFollowers, task.getFollower_data());
        applyChipValues(chipTaskLabels, task.getLabel_data());
        // The creator label uses the same employee name as tvNameEmployee.
        tvCreater.setText(currentTask.getEmployee_name());
        tvCreatedDate.setText(Application.getInstance().formatDate(task.getDate_created()));
        // Status and priority labels come from mTask, not from the detail, so they match the codes
        // the popups later write into mTask.
        tvStatus.setText(mTask.getStatusContent());
        tvPriority.setText(mTask.getPriorityContent());
    }

    /**
     * Adds the given chips without clearing the field first.
     */
    private void applyChipValues(ChipsInput chips, List<? extends ChipInterface> data) {
        chips.addAllChips(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds the dialog through a transaction put on the back stack, so pressing back removes it.
     * The isAdded check stops a second add of the same instance, and commitAllowingStateLoss lets
     * the commit go through even after the host has saved its state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Uses a no-title dialog style with the app's dialog theme.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Saves the edits. A blank title stops the save with a message. Otherwise the view values are
     * written into mTask itself, not into a copy, and that object is sent with updateTask.
     */
    private void doCreate() {
        if (tvTitle.getText().toString().trim().equals("")) {
            ToastLocal("Bạn phải nhập tiêu đề", Toast.LENGTH_SHORT);
            return;
        }
        Task task = mTask;

        // Each chip field is turned into a comma-separated string of chip info values by
        // getListIDFromEmployees, used here for labels, assignees, customers and followers alike.
        task.setTitle(tvTitle.getText().toString());
        task.setContent(tvContent.getText().toString());
        task.setLabel(getListIDFromEmployees(chipTaskLabels.getSelectedChipList()));
        task.setAssignees(getListIDFromEmployees(chipAssign.getSelectedChipList()));
        task.setCustomers(getListIDFromEmployees(chipCustomers.getSelectedChipList()));
        task.setFollowers(getListIDFromEmployees(chipFollowers.getSelectedChipList()));
        // The due date comes back from the calendar button's text, in the "start end" form written
        // by onDateChooseListener or formatDateTime.
        task.setDue_date(Application.getInstance().revertDate(btnCalendarChooser.getText().toString().trim()));

        // The full-screen progress overlay stays shown until onUpdateListener hides it on success
        // or failure.
        progressbarProductMain.setVisibility(View.VISIBLE);
        TaskManagerRequest.updateTask(task, onUpdateListener);
    }

    /**
     * Joins each chip's getInfo() with commas, without spaces. A null or empty list gives "", and
     * chips whose info is 5, 9 and 12 give "5,9,12". The first item is added without a leading
     * comma and the loop adds the rest.
     */
    private String getListIDFromEmployees(List<? extends ChipInterface> employees) {
        String result;
        if (employees == null) {
            result = "";
        } else if (employees.size() == 0) {
            result = "";
        } else {
            result = employees.get(0).getInfo().toString();
            for (int i = 1; i < employees.size(); i++) {
                result += ("," + employees.get(i).getInfo());
            }
        }

        return result;
    }

    /**
     * Customer search run after the debounce delay. It is skipped once the fragment is no longer
     * added, and it tags the request with currentTask so the result can be matched.
     */
    private Runnable searchCustomers = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                progressbarCustomers.setVisibility(View.VISIBLE);
                CustomerRequest.searchCustomers(currentTask, employeeKeyword, onCustomersResultListener);
            }
        }
    };
    /**
     * Customer results, checked against currentTask's id like the employee results. An empty
     * result hides the list, and a failure only hides the spinner.
     */
    private CustomerRequest.OnCustomersResultListener onCustomersResultListener = new CustomerRequest.OnCustomersResultListener() {
        @Override
        public void onSuccess(List<Customer> items, Task task) {
            if (isAdded()) {
                if (currentTask.getId().equals(task.getId())) {
                    progressbarCustomers.setVisibility(View.GONE);
                    rcCustomers.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
                    customersSuggestion.clear();
                    customersSuggestion.addAll(items);
                    customerSuggestionAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                progressbarCustomers.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Follower field: it cancels all pending searches, hides the assignee and customer lists, and
     * either hides its own list for blank text or schedules searchFollowers.
     */
    private ChipsInput.ChipsListener onChipsFollowerListener = new ChipsInput.ChipsListener() {
        @Override
        public void onChipAdded(ChipInterface chip, int newSize) {

        }

        @Override
        public void onChipRemoved(ChipInterface chip, int newSize) {

        }

        @Override
        public void onTextChanged(CharSequence text) {
            employeeKeyword = text.toString();
            handler.removeCallbacks(searchFollowers);
            handler.removeCallbacks(searchEmployee);
            handler.removeCallbacks(searchCustomers);
            rcAssignSuggestion.setVisibility(View.GONE);
            rcCustomers.setVisibility(View.GONE);
            if (employeeKeyword.trim().equals("")) {
                rcFollowers.setVisibility(View.GONE);
            } else {
                handler.postDelayed(searchFollowers, INTERVAL_SEARCH);
            }
        }
    };
}
