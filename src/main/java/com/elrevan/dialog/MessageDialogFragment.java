/*
 * Shows a chat dialog for one group chat or, when opened without a group, a form for creating one.
 * The group arrives as a parcelable argument, and initMessageChatDialog picks the mode from it. In
 * chat mode, initData registers the fragment with MainActivity for live messages, loads history
 * through MessageRequest and prepares the outgoing DataEvent. Members picked in
 * EmployeeFragmentDialogFragment collect in employeesAdded, and btnDone turns that list into a
 * comma-separated member string for a create or an update. A successful create or update replaces
 * mGroupChat and reruns initMessageChatDialog, which rebuilds the message list from scratch.
 */
package com.elrevan.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.activity.MainActivity;
import com.elrevan.activity.callback.OnMessageReceiver;
import com.elrevan.adapter.ContactAdapter;
import com.elrevan.adapter.MessageRecycleViewAdapter;
import com.elrevan.model.Account;
import com.elrevan.model.DataEvent;
import com.elrevan.model.Employee;
import com.elrevan.model.GroupChat;
import com.elrevan.request.MessageRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageDialogFragment extends BaseDialogFragment implements TextView.OnEditorActionListener, OnMessageReceiver {


    /**
     * Argument key under which newInstance stores the GroupChat and onViewCreated reads it back,
     * so both must use the same key.
     */
    private static final String GROUP = "mGroupChat";

    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.rcChatMessage)
    RecyclerView rcChatMessage;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.etChatSender)
    EditText etChatSender;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.tvMemberCount)
    TextView tvMemberCount;
    @BindView(R.id.btnMemberCount)
    LinearLayout btnMemberCount;
    @BindView(R.id.btnAddMember)
    ImageView btnAddMember;
    @BindView(R.id.rlAddMember)
    RelativeLayout rlAddMember;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rcAssignSuggestion)
    RecyclerView rcAssignSuggestion;
    @BindView(R.id.rlSuggestion)
    LinearLayout rlSuggestion;
    @BindView(R.id.etAddMember)
    EditText etAddMember;
    @BindView(R.id.tvUserAdded)
    TextView tvUserAdded;
    @BindView(R.id.btnDone)
    ImageView btnDone;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.llAddControl)
    LinearLayout llAddControl;
    @BindView(R.id.rlMemberList)
    RelativeLayout rlMemberList;


    private MessageRecycleViewAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. History is inserted at the front and live messages are
     * appended at the end, so the adapter must be notified after each change.
     */
    private List<DataEvent> mMessages;
    /**
     * Reused outgoing message: initData sets its creator and group once, and only the text changes
     * per send.
     */
    private DataEvent messageEvent;
    /**
     * User ids of the group's members as given when the chat was opened, handed to the message
     * adapter.
     */
    private List<String> accountIDs;
    /**
     * Null means create mode. It is set from the arguments and replaced with the server's group
     * after a create or update.
     */
    private GroupChat mGroupChat;

    private ContactAdapter contactAdapter;
    /**
     * Employees chosen so far for a new or updated group. It is reset whenever
     * initMessageChatDialog runs and cleared when the selection is backed out of.
     */
    private List<Employee> employeesAdded;


    /**
     * Callbacks can arrive after the fragment has left its activity, so each handler checks
     * isAdded() before touching views.
     */
    private MessageRequest.OnMessagesListener onMessagesListener = new MessageRequest.OnMessagesListener() {
        @Override
        public void onSuccess(List<DataEvent> dataEvents) {
            if (isAdded()) {
                // Reversing and then inserting at index 0 puts the fetched batch ahead of messages
                // already appended live; e.g. a response [c, b, a] with live [d] gives [a, b, c,
                // d].
                Collections.reverse(dataEvents);
                mMessages.addAll(0, dataEvents);
                mAdapter.notifyDataSetChanged();
                rcChatMessage.smoothScrollToPosition(mAdapter.getItemCount());
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
            }
        }
    };

    private EmployeeFragmentDialogFragment.OnEmployeeListChoose onEmployeeListChoose = new EmployeeFragmentDialogFragment.OnEmployeeListChoose() {
        @Override
        public void onChooses(List<Employee> employees) {
            // Removing before adding keeps each employee once, judged by Employee's equals; e.g.
            // with [A, B] added and [B, C] chosen, the list becomes [A] and then [A, B, C].
            employeesAdded.removeAll(employees);
            employeesAdded.addAll(employees);
            if (employeesAdded.size() == 0) {
                rlSuggestion.setVisibility(View.GONE);
            } else {
                btnDone.setVisibility(View.VISIBLE);
                rlSuggestion.setVisibility(View.VISIBLE);
                // A new adapter is built on every choice, over the same employeesAdded list.
                contactAdapter = new ContactAdapter(employeesAdded);
                rcAssignSuggestion.setAdapter(contactAdapter);
            }
        }
    };


    /**
     * The only way the group reaches the fragment; pass null to open the create-group form.
     */
    public static MessageDialogFragment newInstance(GroupChat groupChat) {
        Bundle args = new Bundle();
        args.putParcelable(GROUP, groupChat);
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //xet 1 cac thuoc tinh cua dialog
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here so it is set before initMessageChatDialog, which needs the views bound in
        // onCreateView.
        mGroupChat = getArguments().getParcelable(GROUP);
        initMessageChatDialog();
    }

    /**
     * init message chat dialog
     */
    private void initMessageChatDialog() {
        // Runs on first display and again after a successful create or update, so each run resets
        // the spinner and the pending selection.
        progressbar.setVisibility(View.GONE);
        employeesAdded = new ArrayList<>();
        rcAssignSuggestion.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Create mode disables the chat input and shows the add-member controls. No messages are
        // loaded and no receiver is registered.
        if (mGroupChat == null) {
            rlMemberList.setVisibility(View.VISIBLE);
            etChatSender.setEnabled(false);
            btnAddMember.setVisibility(View.VISIBLE);
            rlAddMember.setVisibility(View.VISIBLE);
        } else {
            // Private chats hide the add-member button and member count; other chats show the
            // number of entries in the group's member data.
            btnAddMember.setVisibility(mGroupChat.isPrivate()?View.GONE:View.VISIBLE);
            rlMemberList.setVisibility(mGroupChat.isPrivate()?View.GONE:View.VISIBLE);
            tvMemberCount.setText(String.valueOf(mGroupChat.getMember_data().size()));
            rlAddMember.setVisibility(View.GONE);
            rlSuggestion.setVisibility(View.GONE);
            etChatSender.setEnabled(true);
            initData();
        }
    }

    private void initData() {
        ((MainActivity) getActivity()).setOnMessageReceiver(this);
        accountIDs = new ArrayList<>();
        tvHeader.setText(mGroupChat.getName());
        etChatSender.setOnEditorActionListener(this);
        messageEvent = new DataEvent();
        messageEvent.setCreator_id(Application.getInstance().getCurrentAccount().getUser_id());
        messageEvent.setGroup_id(mGroupChat.getId());
        for (Account account : mGroupChat.getMember_data()) {
            accountIDs.add(account.getUser_id());
        }
        // Each run creates a fresh list and adapter, so rerunning after an update drops the shown
        // messages and reloads history.
        mMessages = new ArrayList<>();
        mAdapter = new MessageRecycleViewAdapter(mMessages, accountIDs, mGroupChat);
        rcChatMessage.setAdapter(mAdapter);
        rcChatMessage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Loads history asynchronously; the result goes to onMessagesListener.
        MessageRequest.getMessages(mGroupChat.getId(), onMessagesListener);

        // The add-member row is hidden only for a private chat the current user created. In every
        // other case the row shows, but its name field and done button stay hidden until members
        // are chosen.
        if (mGroupChat.isPrivate() && mGroupChat.getCreator_id().equals(Application.getInstance().getCurrentAccount().getUser_id())) {
            rlAddMember.setVisibility(View.GONE);
        } else {
            rlAddMember.setVisibility(View.VISIBLE);
            etAddMember.setVisibility(View.GONE);
            btnDone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A chat whose answer comes after the host saved its state still opens; show() would
        // throw then.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @OnClick(R.id.btnMenu)
    public void onClick() {
        // A shown member selection is left to onViewClicked, which clears it and keeps the dialog.
        if (rlSuggestion.getVisibility() != View.VISIBLE) {
            getDialog().dismiss();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action from the chat field sends the message, and returning true marks it
        // handled. Other fields fall through to default handling.
        switch (v.getId()) {
            case R.id.etChatSender:
                sendMessage();
                return true;
            default:
                return false;
        }
    }

    private void sendMessage() {
        // The trimmed text is written back first, so a message of only spaces leaves the field
        // empty and nothing is sent.
        etChatSender.setText(etChatSender.getText().toString().trim());
        if (!etChatSender.getText().toString().equals("")) {
            messageEvent.setMessage(etChatSender.getText().toString());
            // Goes out through the application's shared connection under the send event. mMessages
            // is not changed here; in this class, only the history load and onMessageReceiver add
            // to it.
            Application.getInstance().sendData("send", messageEvent.getMessageData());
            etChatSender.setText("");
            mAdapter.notifyDataSetChanged();
            rcChatMessage.smoothScrollToPosition(mAdapter.getItemCount());
        }
    }

    @Override
    public void onMessageReceiver(DataEvent message) {
        if (isAdded()) {
            // Messages for other groups are ignored. The list auto-scrolls only for the current
            // user's own messages, so other members' messages leave the scroll position where it
            // is.
            if (message.getGroup_id().equals(mGroupChat.getId())) {
                mMessages.add(message);
                mAdapter.notifyDataSetChanged();
                if (message.getCreator_id().equals(Application.getInstance().getCurrentAccount().getUser_id())) {
                    rcChatMessage.smoothScrollToPosition(mAdapter.getItemCount());
                }
            }
        }
    }

    @OnClick({R.id.btnMenu, R.id.btnAddMember})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMenu:
                // While a selection is shown, hiding it and clearing employeesAdded drops the
                // picked members without closing the dialog.
                if (rlSuggestion.getVisibility() == View.VISIBLE) {
                    rlSuggestion.setVisibility(View.GONE);
                    employeesAdded.clear();
                    btnDone.setVisibility(View.GONE);
                } else {
                    getDialog().dismiss();
                }
                break;
            case R.id.btnAddMember:
                // The picker opens as a child dialog, and its choices come back through
                // onEmployeeListChoose.
                EmployeeFragmentDialogFragment.newInstance().setOnEmployeeListChoose(onEmployeeListChoose).show(getChildFragmentManager(), null);
                break;
        }
    }

    @OnClick(R.id.btnDone)
    public void onViewClicked() {
        // The mode decides the action: with no group yet a group is created, otherwise members are
        // added to the current group.
        if (mGroupChat == null) {
            doCreateGroup();
        } else {
            doUpdateGroup();
        }
    }

    private void doUpdateGroup() {
        String member = mGroupChat.getMember();
        // If nothing was chosen, no request is made.
        if(employeesAdded.size()==0){
            return;
        }
        // Appends the new ids to the existing comma-separated member string, with no leading comma
        // when it was empty; e.g. "1,2" plus ids 5 and 7 gives "1,2,5,7", and "" gives "5,7".
        member += (member.equals("")?employeesAdded.get(0).getUser_id():(","+employeesAdded.get(0).getUser_id()));
        for (int i = 1 ; i<employeesAdded.size();i++){
            member += ("," + employeesAdded.get(i).getUser_id());
        }
        // Only the name, id and member string are sent in the update.
        GroupChat groupChat = new GroupChat();
        groupChat.setName(mGroupChat.getName());
        groupChat.setId(mGroupChat.getId());
        groupChat.setMember(member);
        progressbar.setVisibility(View.VISIBLE);
        MessageRequest.updateGroup(groupChat, new MessageRequest.OnGroupChatResponseListener() {
            @Override
            public void onSuccess(GroupChat groupChat) {
                if (isAdded()) {
                    // The server's group becomes the current one, and initMessageChatDialog
                    // rebuilds the view and hides the spinner.
                    mGroupChat = groupChat;
                    initMessageChatDialog();
                    ToastLocal("Cập nhật nhóm thành công",Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFail(String msg) {
                if (isAdded()) {
                    // On failure the spinner is hidden and the selection is kept, so the user can
                    // press done again.
                    progressbar.setVisibility(View.GONE);
                    ToastLocal(msg,Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void doCreateGroup() {
        // The group name is read from etAddMember, and the name is checked before the members.
        if (etAddMember.getText().toString().trim().equals("")) {
            ToastLocal("Bạn phải nhập tên nhóm",Toast.LENGTH_SHORT);
        } else if (employeesAdded.size() == 0) {
            ToastLocal("Bạn phải chọn thành viên",Toast.LENGTH_SHORT);
        } else {
            // The current user always comes first; e.g. user u1 with chosen u2 and u3 gives
            // "u1,u2,u3".
            String member = Application.getInstance().getCurrentAccount().getUser_id();
            for (int i = 0; i < employeesAdded.size(); i++) {
                member += ("," + employeesAdded.get(i).getUser_id());
            }
            GroupChat groupChat = new GroupChat();
            groupChat.setName(etAddMember.getText().toString().trim());
            groupChat.setMember(member);
            progressbar.setVisibility(View.VISIBLE);
            MessageRequest.createGroup(groupChat, new MessageRequest.OnGroupChatResponseListener() {
                @Override
                public void onSuccess(GroupChat groupChat) {
                    if (isAdded()) {
                        mGroupChat = groupChat;
                        initMessageChatDialog();
                        ToastLocal("Tạo nhóm thành công",Toast.LENGTH_SHORT);
                        // Subscribes the shared socket to the new group's id once the dialog has
                        // switched to chat mode.
                        Application.getInstance().getSocket().emit("subscribe", mGroupChat.getId());
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (isAdded()) {
                        progressbar.setVisibility(View.GONE);
                        ToastLocal(msg,Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

}
