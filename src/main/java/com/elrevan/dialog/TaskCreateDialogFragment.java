/*
 * Runs a dialog form for creating a task: the user fills in title, content, status, priority, due
 * date, labels, assignees, followers and customers, and the form is posted as a new task. Typing
 * in the assignee, follower or customer chip input is debounced through one Handler and a shared
 * keyword field, and each answer fills its suggestion list only if its task id matches
 * currentTask. Picking a suggestion adds it as a chip. On the create button the chips are joined
 * into comma-separated strings and the Task is sent; on success the registered
 * OnTaskUpdateListener gets CREATED and the dialog closes. Child popups opened from onClick write
 * their choices back into the views and into mTask.
 */
package com.elrevan.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.elrevan.dialog.callback.OnTaskUpdateListener;
import com.elrevan.model.Customer;
import com.elrevan.model.Employee;
import com.elrevan.model.Task;
import com.elrevan.model.TaskDetail;
import com.elrevan.request.CustomerRequest;
import com.elrevan.request.EmployeeRequest;
import com.elrevan.request.TaskManagerRequest;
import com.elrevan.request.callback.OnSuccessFailResponseListener;
import com.elrevan.utils.PicassoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TaskCreateDialogFragment extends BaseDialogFragment {
    /**
     * Debounce delay in milliseconds: a search is sent only after the text has stayed unchanged
     * for 500 ms, since each keystroke removes the pending runnable and posts it again.
     */
    public static final int INTERVAL_SEARCH = 500;
    @BindView(R.id.progressbarProductMain)
    RelativeLayout progressbarProductMain;
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.btnDelete)
    ImageView btnDelete;
    @BindView(R.id.llInfoCreated)
    LinearLayout llInfoCreated;
    @BindView(R.id.btnCreate)
    ImageView btnCreate;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.ivChecked)
    ImageView ivChecked;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCreater)
    TextView tvCreater;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tvPriority)
    TextView tvPriority;
    @BindView(R.id.tvNameEmployee)
    TextView tvNameEmployee;
    @BindView(R.id.btnCalendarChooser)
    TextView btnCalendarChooser;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.llNote)
    LinearLayout llNote;
    @BindView(R.id.ivAvatarRound)
    ImageView ivAvatarRound;
    @BindView(R.id.etComment)
    TextView etComment;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.btnContent)
    LinearLayout btnContent;
    @BindView(R.id.rcComment)
    RecyclerView rcComment;
    @BindView(R.id.progressbarAssign)
    ProgressBar progressbarAssign;
    @BindView(R.id.rcAssignSuggestion)
    RecyclerView rcAssignSuggestion;
    @BindView(R.id.progressbarFollowers)
    ProgressBar progressbarFollowers;
    @BindView(R.id.rcFollowers)
    RecyclerView rcFollowers;
    @BindView(R.id.progressbarCustomers)
    ProgressBar progressbarCustomers;
    @BindView(R.id.rcCustomers)
    RecyclerView rcCustomers;
    @BindView(R.id.chipAssign)
    ChipsInput chipAssign;
    @BindView(R.id.chipFollowers)
    ChipsInput chipFollowers;
    @BindView(R.id.chipCustomers)
    ChipsInput chipCustomers;
    @BindView(R.id.chipTaskLabels)
    ChipsInput chipTaskLabels;
    @BindView(R.id.tvCreatedDate)
    TextView tvCreatedDate;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    /**
     * Last text typed into the assignee, follower or customer chip input. The three inputs share
     * it, but the runnable that fires searches the text of the input that posted it, because any
     * later keystroke in another input cancels it first.
     */
    private String employeeKeyword;
    /**
     * Fills the assignee suggestion list from a search result. The list is cleared and refilled in
     * place because the adapter holds the same List instance created in onViewCreated; assigning a
     * new list to the field would leave the adapter showing the old one.
     */
    private EmployeeRequest.OnEmployeeSuggestionListener
            onEmployeeSuggestionListener = new EmployeeRequest.OnEmployeeSuggestionListener() {
        @Override
        public void onSuccess(List<Employee> items, Task task) {
            if(isAdded()) {
                // Drops an answer whose task id differs from currentTask, e.g. one that arrives
                // after updateDataDetailToView has swapped currentTask for another task.
                if (currentTask.getId().equals(task.getId())) {
                    progressbarAssign.setVisibility(View.GONE);
                    // An empty result hides the list rather than showing an empty box.
                    rcAssignSuggestion.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
                    employeeSuggestion.clear();
                    employeeSuggestion.addAll(items);
                    employeeSuggestionAdapter.notifyDataSetChanged();
                }
            }
        }

        // On failure only the spinner is hidden; the previous suggestions and their visibility are
        // left as they were.
        @Override
        public void onFail(String msg) {
            if(isAdded())
                progressbarAssign.setVisibility(View.GONE);
        }
    };
    /**
     * Handler created in onViewCreated that queues the debounced search runnables, so the text
     * listeners must not fire before it exists.
     */
    private Handler handler;
    private ChipsInput.ChipsListener onChipsAssignListener = new ChipsInput.ChipsListener() {
        @Override
        public void onChipAdded(ChipInterface chip, int newSize) {

        }

        @Override
        public void onChipRemoved(ChipInterface chip, int newSize) {

        }

        // Example: typing "an" posts searchEmployee for 500 ms later; typing "ann" 200 ms after
        // that removes the post and schedules a new one, so only "ann" is searched. Empty or
        // all-space text hides the list and schedules nothing.
        @Override
        public void onTextChanged(CharSequence text) {
            employeeKeyword = text.toString();
            // All three searches are cancelled, not just this one, because they share
            // employeeKeyword and a pending follower or customer search would otherwise run with
            // this input's text.
            handler.removeCallbacks(searchEmployee);
            handler.removeCallbacks(searchFollowers);
            handler.removeCallbacks(searchCustomers);
            // Only one suggestion list is shown at a time; the other inputs' lists are hidden as
            // soon as this one is edited.
            rcFollowers.setVisibility(View.GONE);
            rcCustomers.setVisibility(View.GONE);
            if(employeeKeyword.trim().equals("")){
                rcAssignSuggestion.setVisibility(View.GONE);
            }else {
                handler.postDelayed(searchEmployee, INTERVAL_SEARCH);
            }
        }
    };
    /**
     * Turns a tapped assignee suggestion into a chip; the suggestion list itself is not cleared
     * here.
     */
    private ContactAdapter.OnEmployeeSelectListener onEmployeeSelectListener = new ContactAdapter.OnEmployeeSelectListener() {
        @Override
        public void onSelected(Employee employee) {
            chipAssign.addChip(employee);
        }
    };
    /**
     * Runs on the handler after the debounce delay; the isAdded check skips the request if the
     * dialog was removed while the post was pending. The current task goes with the request, and
     * the task in the answer is compared with currentTask in the listener.
     */
    private Runnable searchEmployee = new Runnable() {
        @Override
        public void run() {
            if(isAdded()) {
                progressbarAssign.setVisibility(View.VISIBLE);
                EmployeeRequest.searchEmployee(currentTask, employeeKeyword, onEmployeeSuggestionListener);
            }
        }
    };
    /**
     * Same as the assignee selector, but adds the tapped employee to the follower chips.
     */
    private ContactAdapter.OnEmployeeSelectListener onFollowersSelectListener = new ContactAdapter.OnEmployeeSelectListener() {
        @Override
        public void onSelected(Employee employee) {
            chipFollowers.addChip(employee);
        }
    };
    /**
     * Follower counterpart of searchEmployee: same employee search and keyword, but results go to
     * onEmployeeFollowersListener and the follower list.
     */
    private Runnable searchFollowers = new Runnable() {
        @Override
        public void run() {
            if(isAdded()) {
                progressbarFollowers.setVisibility(View.VISIBLE);
                EmployeeRequest.searchEmployee(currentTask, employeeKeyword, onEmployeeFollowersListener);
            }
        }
    };
    /**
     * Follower counterpart of onEmployeeSuggestionListener, with the same task-id check and
     * in-place refill of followersSuggestion.
     */
    private EmployeeRequest.OnEmployeeSuggestionListener onEmployeeFollowersListener = new EmployeeRequest.OnEmployeeSuggestionListener() {
        @Override
        public void onSuccess(List<Employee> items, Task task) {
            if(isAdded()) {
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
            if(isAdded())
                progressbarFollowers.setVisibility(View.GONE);
        }
    };
    /**
     * Adds a tapped customer suggestion as a chip in the customer input.
     */
    private CustomerAdapter.OnCustomerChoose onCustomerChoose = new CustomerAdapter.OnCustomerChoose() {
        @Override
        public void onCustomer(Customer customer) {
            chipCustomers.addChip(customer);
        }
    };
    /**
     * Same debounce as the assignee input, but schedules searchCustomers and hides the assignee
     * and follower lists; the shared keyword field holds customer text here.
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
            handler.removeCallbacks(searchEmployee);
            handler.removeCallbacks(searchFollowers);
            handler.removeCallbacks(searchCustomers);
            rcFollowers.setVisibility(View.GONE);
            rcAssignSuggestion.setVisibility(View.GONE);
            if(employeeKeyword.trim().equals("")){
                rcCustomers.setVisibility(View.GONE);
            }else {
                handler.postDelayed(searchCustomers, INTERVAL_SEARCH);
            }
        }
    };
    /**
     * Sends a customer search with the shared keyword after the debounce delay, showing the
     * customer spinner meanwhile.
     */
    private Runnable searchCustomers = new Runnable() {
        @Override
        public void run() {
            if(isAdded()) {
                progressbarCustomers.setVisibility(View.VISIBLE);
                CustomerRequest.searchCustomers(currentTask, employeeKeyword, onCustomersResultListener);
            }
        }
    };
    /**
     * Refills customersSuggestion in place for its adapter, ignoring answers whose task id does
     * not match currentTask.
     */
    private CustomerRequest.OnCustomersResultListener onCustomersResultListener = new CustomerRequest.OnCustomersResultListener() {
        @Override
        public void onSuccess(List<Customer> items, Task task) {
            if(isAdded()) {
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
            if(isAdded())
                progressbarCustomers.setVisibility(View.GONE);
        }
    };
    /**
     * The label input starts no search: editing it only cancels every pending search and hides all
     * three suggestion lists, leaving employeeKeyword unchanged.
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
            handler.removeCallbacks(searchEmployee);
            handler.removeCallbacks(searchFollowers);
            handler.removeCallbacks(searchCustomers);
            rcFollowers.setVisibility(View.GONE);
            rcAssignSuggestion.setVisibility(View.GONE);
            rcCustomers.setVisibility(View.GONE);
        }
    };
    /**
     * Follower input: same debounce as the assignee input, scheduling searchFollowers and hiding
     * the assignee and customer lists.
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
            if(employeeKeyword.trim().equals("")){
                rcFollowers.setVisibility(View.GONE);
            }else {
                handler.postDelayed(searchFollowers, INTERVAL_SEARCH);
            }
        }
    };
    /**
     * Backing lists for the three suggestion adapters; created once in onViewCreated and only
     * mutated in place afterwards.
     */
    private List<Employee> employeeSuggestion;
    private ContactAdapter employeeSuggestionAdapter;
    private List<Employee> followersSuggestion;
    private ContactAdapter followersSuggestionAdapter;
    private CustomerAdapter customerSuggestionAdapter;
    private List<Customer> customersSuggestion;
    /**
     * Task whose id tags search requests and filters their answers; starts as an empty Task and is
     * replaced by updateDataDetailToView.
     */
    private Task currentTask;
    private OnTaskUpdateListener onTaskUpdateListener;
    /**
     * Change codes passed to OnTaskUpdateListener.onTaskChange: CHANGE_DATA comes with the updated
     * task from processUpdate, CREATED with a null task after a successful create.
     */
    public static final int CHANGE_DATA = 123;
    public static final int CREATED = 456;
    /**
     * Answer to createTask. On success the spinner goes away and, when a listener is registered,
     * the listener gets CREATED and the dialog is dismissed. On failure a short toast is shown and
     * the form stays open for another try.
     */
    private OnSuccessFailResponseListener onCreateTaskListener = new OnSuccessFailResponseListener() {
        @Override
        public void onSuccess() {
            if(isAdded()){
                progressbarProductMain.setVisibility(View.GONE);
                if (onTaskUpdateListener != null) {
                    onTaskUpdateListener.onTaskChange(null, CREATED);
                    getDialog().dismiss();
                }
            }
        }

        @Override
        public void onFail() {
            if(isAdded()){
                progressbarProductMain.setVisibility(View.GONE);
                ToastLocal("Tạo công việc thất bại, vui lòng thử lại", Toast.LENGTH_SHORT);
            }
        }
    };
    /**
     * Task being built by this form; status and priority are stored as soon as the user picks
     * them, the other fields only in doCreate.
     */
    private Task mTask;
    /**
     * Writes the text returned by the title popup into tvTitle, which doCreate later reads and
     * checks.
     */
    private PostTaskPopupFragment.OnPostContentListener onTitleContentListener = new PostTaskPopupFragment.OnPostContentListener() {
        @Override
        public void onPost(String content) {
            tvTitle.setText(content);
        }
    };
    /**
     * Shows the picked start date formatted by Application.formatDate, then a space, then endDate
     * unchanged; doCreate passes this whole trimmed text to revertDate to get the due date.
     */
    private DateTimePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DateTimePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            btnCalendarChooser.setText(Application.getInstance().formatDate(startDate) + " " + endDate);
        }
    };
    /**
     * Answer to a status update sent by doUpdateStatus. Success refreshes the check icon and
     * notifies the listener through processUpdate; failure shows the returned message.
     */
    private TaskManagerRequest.OnUpdateListener onUpdateListener = new TaskManagerRequest.OnUpdateListener() {
        @Override
        public void onSuccess(Task task) {
            if(isAdded()){
                processUpdate(task);
            }
        }

        @Override
        public void onFail(String msg) {
            if(isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }
        }
    };
    /**
     * Writes the text returned by the content popup into tvContent.
     */
    private PostTaskPopupFragment.OnPostContentListener onContentListener = new PostTaskPopupFragment.OnPostContentListener() {
        @Override
        public void onPost(String content) {
            tvContent.setText(content);
        }
    };
    /**
     * The popup lists STATUS_CONTENT, so position indexes the parallel STATUS list: picking the
     * second entry (position 1) shows its label and stores STATUS.get(1) in mTask.
     */
    private StringAdapter.OnStringChooserListener onStatusListener = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String content, int position) {
            tvStatus.setText(content);
            mTask.setStatus(TaskDetailDialogFragment.STATUS.get(position));
        }
    };
    /**
     * Same index mapping for priority: position selects from PRIORITY, while the label shown comes
     * from PRIORITY_CONTENT.
     */
    private StringAdapter.OnStringChooserListener onPriorityListener = new StringAdapter.OnStringChooserListener() {
        @Override
        public void onStringChoose(String content, int position) {
            tvPriority.setText(content);
            mTask.setPriority(TaskDetailDialogFragment.PRIORITY.get(position));
        }
    };
    /**
     * Adds the chips chosen in the tag popup to the label input; existing chips are not removed
     * first.
     */
    private TagsChoosePopupFragment.OnTagsResponseListener onTagsResponseListener = new TagsChoosePopupFragment.OnTagsResponseListener() {
        @Override
        public void onTag(List<? extends ChipInterface> content) {
            chipTaskLabels.addAllChips(content);
        }
    };

    /**
     * Creates the dialog with an empty argument bundle; the form's defaults are set in
     * onViewCreated, not from arguments.
     */
    public static TaskCreateDialogFragment newInstance(){
        Bundle args = new Bundle();
        TaskCreateDialogFragment fragment = new TaskCreateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    public TaskCreateDialogFragment setOnTaskUpdateListener(OnTaskUpdateListener onTaskUpdateListener) {
        this.onTaskUpdateListener = onTaskUpdateListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_task, container, false);
        // Binds the @BindView fields and @OnClick handlers to this view; every later use of the
        // views depends on it.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Set-up order matters: the handler must exist before the chip listeners are added, and each
     * adapter gets the same list instance that the search listeners later clear and refill.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        chipAssign.addChipsListener(onChipsAssignListener);
        chipFollowers.addChipsListener(onChipsFollowerListener);
        chipCustomers.addChipsListener(onChipsCustomerListener);
        chipTaskLabels.addChipsListener(onChipLabelListener);
        // Both tasks start empty. Index 0 of STATUS and PRIORITY is the default, and the matching
        // labels from the _CONTENT lists are shown so the text and mTask agree.
        currentTask = new Task();
        mTask = new Task();
        mTask.setStatus(TaskDetailDialogFragment.STATUS.get(0));
        mTask.setPriority(TaskDetailDialogFragment.PRIORITY.get(0));
        tvStatus.setText(TaskDetailDialogFragment.STATUS_CONTENT.get(0));
        tvPriority.setText(TaskDetailDialogFragment.PRIORITY_CONTENT.get(0));
        tvNameEmployee.setText(Application.getInstance().getCurrentAccount().getFullname());
        // Hides the comment list, note area, delete button and created-info block, which the form
        // does not fill when creating.
        rcComment.setVisibility(View.GONE);
        llNote.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        llInfoCreated.setVisibility(View.GONE);
    }

    /**
     * Checks and sends the form. A title that is empty or only spaces shows a short toast and
     * returns without sending. Otherwise title and content are copied untrimmed, each chip input
     * is joined into a comma-separated string, the due date is rebuilt from the date text, and the
     * main spinner stays visible until onCreateTaskListener answers.
     */
    private void doCreate(){
        if(tvTitle.getText().toString().trim().equals("")){
            ToastLocal("Bạn phải nhập tiêu đề", Toast.LENGTH_SHORT);
            return;
        }
        mTask.setTitle(tvTitle.getText().toString());
        mTask.setContent(tvContent.getText().toString());
        mTask.setLabel(getListIDFromEmployees(chipTaskLabels.getSelectedChipList()));
        mTask.setAssignees(getListIDFromEmployees(chipAssign.getSelectedChipList()));
        mTask.setCustomers(getListIDFromEmployees(chipCustomers.getSelectedChipList()));
        mTask.setFollowers(getListIDFromEmployees(chipFollowers.getSelectedChipList()));
        mTask.setDue_date(Application.getInstance().revertDate(btnCalendarChooser.getText().toString().trim()));
        progressbarProductMain.setVisibility(View.VISIBLE);
        TaskManagerRequest.createTask(mTask, onCreateTaskListener);
    }

    /**
     * Joins each chip's getInfo() with commas and no spaces; a null or empty list gives "".
     * Example: chips whose infos are 12, 7 and 30 give "12,7,30"; a single chip gives just its
     * info.
     */
    private String getListIDFromEmployees(List<? extends ChipInterface> employees) {
        if (employees == null || employees.size() == 0) {
            return "";
        }
        String result = employees.get(0).getInfo().toString();
        for (int i = 1; i < employees.size(); i++) {
            result = result + "," + employees.get(i).getInfo();
        }
        return result;
    }

    /**
     * Flips the completion status before sending: a done task is set to "I", any other to "C", and
     * the answer goes to the given listener.
     */
    private void doUpdateStatus(Task task, TaskManagerRequest.OnUpdateListener onUpdateListener) {
        task.setStatus(task.isDone() ? "I" : "C");
        TaskManagerRequest.updateStatusTask(task, onUpdateListener);
    }

    /**
     * Shows the checked or unchecked icon from the task's done flag and forwards the task with
     * CHANGE_DATA.
     */
    private void processUpdate(Task task){
        if(isAdded()){
            ivChecked.setImageDrawable(getResources().getDrawable(task.isDone() ? R.drawable.icon_round_check_true : R.drawable.icon_round_check_false));
            if(onTaskUpdateListener != null){
                onTaskUpdateListener.onTaskChange(task, CHANGE_DATA);
            }
        }
    }

    /**
     * Fills the form from a loaded task detail and makes it the currentTask, so later search
     * answers are matched against its id. The avatar comes from the current account, not from the
     * detail.
     */
    private void updateDataDetailToView(TaskDetail detail) {
        rcAssignSuggestion.setVisibility(View.GONE);
        ivChecked.setImageDrawable(getResources().getDrawable(detail.isDone() ? R.drawable.icon_round_check_true : R.drawable.icon_round_check_false));
        tvTitle.setText(detail.getTitle());
        btnCalendarChooser.setText(Application.getInstance().formatDate(detail.getDue_date()));
        tvNameEmployee.setText(detail.getEmployee_name());
        PicassoUtils.with(getContext(), Application.getInstance().getCurrentAccount().getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, ivAvatar);
        currentTask = detail;
        progressbarAssign.setVisibility(View.GONE);
        progressbarCustomers.setVisibility(View.GONE);
        progressbarFollowers.setVisibility(View.GONE);
        // Chips are added on top of any already present; nothing is cleared first.
        applyChipValues(chipAssign, detail.getAssignee_data());
        applyChipValues(chipCustomers, detail.getCustomer_data());
        applyChipValues(chipFollowers, detail.getFollower_data());
        tvCreater.setText(currentTask.getEmployee_name());
        tvCreatedDate.setText(Application.getInstance().formatDate(detail.getDate_created()));
    }

    private void applyChipValues(ChipsInput chipsInput, List<? extends ChipInterface> data) {
        chipsInput.addAllChips(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds the dialog only when it is not already added, so a second call does nothing. The
     * transaction goes on the back stack, and commitAllowingStateLoss does not throw when called
     * after the host has saved its state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if(!isAdded()){
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before the dialog is built, so it has no title bar and uses DialogTheme.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Routes clicks: btnMenu closes the dialog; tvTitle, tvStatus, tvPriority, btnCalendarChooser
     * and tvLabel open child popups whose listeners write back; btnCreate runs doCreate. ivChecked
     * and etComment are bound but match no case, so tapping them does nothing.
     */
    @OnClick({R.id.btnMenu, R.id.ivChecked, R.id.btnCalendarChooser, R.id.tvTitle, R.id.etComment, R.id.btnCreate, R.id.tvStatus,
            R.id.tvPriority, R.id.tvLabel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMenu:
                getDialog().dismiss();
                break;
            case R.id.tvTitle:
                PostTaskPopupFragment.newInstance(getString(R.string.title_content_task), tvTitle.getText().toString().trim()).setOnPostContentListener(onTitleContentListener).show(getChildFragmentManager(), null);
                break;
            case R.id.tvContent:
                break;
            case R.id.tvStatus:
                StringPopupFragment.newInstance("Chọn trạng thái", TaskDetailDialogFragment.STATUS_CONTENT).setOnStringChooserListener(onStatusListener).show(getChildFragmentManager(), null);

                break;
            case R.id.tvPriority:
                StringPopupFragment.newInstance("Chọn độ ưu tiên", TaskDetailDialogFragment.PRIORITY_CONTENT).setOnStringChooserListener(onPriorityListener).show(getChildFragmentManager(), null);

                break;
            case R.id.btnCalendarChooser:
                DateTimePickerDialogFragment.newInstance().setOnDateChooseListener(onDateChooseListener).show(getChildFragmentManager(), null);
                break;
            case R.id.tvLabel:
                // The popup gets new lists holding the selected chips and the app's labels, so
                // adding or removing items in those lists inside the popup does not reach the
                // originals.
                TagsChoosePopupFragment.newInstance("Chọn nhãn công việc", new ArrayList<>(chipTaskLabels.getSelectedChipList()), new ArrayList<>(Application.getInstance().getLabels())).setOnTagsResponseListener(onTagsResponseListener).show(getChildFragmentManager(), null);
                break;
            case R.id.btnCreate:
                doCreate();
                break;
        }
    }

    /**
     * Content has its own click handler; it opens the content popup prefilled with the trimmed
     * current text.
     */
    @OnClick(R.id.tvContent)
    public void onClick() {
        PostTaskPopupFragment.newInstance(getString(R.string.content), tvContent.getText().toString().trim()).setOnPostContentListener(onContentListener).show(getChildFragmentManager(), null);
    }
}
