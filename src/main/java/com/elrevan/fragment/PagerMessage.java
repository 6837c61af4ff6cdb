package com.elrevan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.activity.MainActivity;
import com.elrevan.activity.SplashActivity;
import com.elrevan.adapter.GroupMessageAdapter;
import com.elrevan.dialog.MessageDialogFragment;
import com.elrevan.model.GroupChat;
import com.elrevan.request.MessageRequest;

import java.util.List;

/**
 * Shows the chat groups held by Application. Tapping one loads its detail and opens it in a
 * dialog.
 */
public class PagerMessage extends BaseFragment implements GroupMessageAdapter.OnGroupChooser, MainActivity.OnMessageListChangeListener {
    @BindView(R.id.tvTotalProduct)
    TextView tvTotalProduct;
    @BindView(R.id.btnFilter)
    ImageView btnFilter;
    @BindView(R.id.rcMessage)
    RecyclerView rcMessage;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    private GroupMessageAdapter mAdapter;
    private MessageRequest request;

    Unbinder unbinder;
    public static PagerMessage newInstance() {
        Bundle args = new Bundle();
        PagerMessage fragment = new PagerMessage();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_message_right, container, false);
         unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no chat groups in memory, the app goes back to SplashActivity and this activity
        // finishes. In that branch mAdapter and request stay null.
        if (Application.getInstance().getChatGroups() == null) {
            Intent intent = new Intent(getActivity(), SplashActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
        } else {
            ((MainActivity) getActivity()).setOnMessageListChangeListener(this);
            // Shows the number of groups held right now. After a fetch, onSuccess shows
            // request.getTotal() instead.
            tvTotalProduct.setText(Application.getInstance().getChatGroups().size() + "");
            // onSuccess and onChange only call notifyDataSetChanged, so they rely on this adapter
            // reading the groups held by Application.
            mAdapter = new GroupMessageAdapter(Application.getInstance().getChatGroups());
            rcMessage.setAdapter(mAdapter);
            rcMessage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mAdapter.setOnGroupChooser(this);
            request = MessageRequest.getInstance();
            progressbar.setVisibility(View.GONE);

        }
    }

    private void getData() {
        request.getGroupsChat(onGroupsChatListener);
    }

    private MessageRequest.OnGroupsChatListener onGroupsChatListener = new MessageRequest.OnGroupsChatListener() {
                @Override
                public void onSuccess(List<GroupChat> groups) {

                    // Skipped once the fragment is no longer added.
                    if (isAdded()) {
                        Application.getInstance().addChatGroup(groups);
                        tvTotalProduct.setText(request.getTotal() + "");
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (isAdded()) {
                        ToastLocal(msg, Toast.LENGTH_SHORT);
                    }
                }
            };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Unbinding a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onGroupChooser(GroupChat groupChat) {
            // The spinner is shown before the request, and both outcomes hide it again.
            progressbar.setVisibility(View.VISIBLE);
        MessageRequest.getGroupDetail(groupChat.getId(), onGroupChatResponseListener);


    }

    private MessageRequest.OnGroupChatResponseListener onGroupChatResponseListener = new MessageRequest.OnGroupChatResponseListener() {
        @Override
        public void onSuccess(GroupChat groupChat) {
            if (isAdded()) {
                progressbar.setVisibility(View.GONE);
                MessageDialogFragment.newInstance(groupChat).show(getChildFragmentManager(), null);
            }

        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                progressbar.setVisibility(View.GONE);
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }

        }
    };

    @Override
    public void onChange(List<GroupChat> groupChats) {
        mAdapter.notifyDataSetChanged();
    }
}
