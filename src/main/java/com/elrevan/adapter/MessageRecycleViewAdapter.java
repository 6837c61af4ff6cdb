/*
 * Splits the message list into two view types by comparing each creator_id with the current
 * account's user_id. Both view types share one holder class whose views are looked up by id. Only
 * the layout that has a tvName gets the sender's name and avatar; a holder without one shows just
 * the text and the time. The sender is found by index: accountIDs and the group's member_data are
 * read in parallel.
 */
package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.Account;
import com.elrevan.model.DataEvent;
import com.elrevan.model.GroupChat;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

/**
 * Chat bubbles of one group over the caller's list. The current account's messages sit on the
 * right; the others on the left with the sender's name and avatar, taken from the group member
 * whose user id it is (accountIDs is in the order of the group's members), else from the message.
 */
public class MessageRecycleViewAdapter extends RecyclerView.Adapter<MessageRecycleViewAdapter.ViewHolder> {
    private static final int TYPE_ME = 0, TYPE_OTHER = 1;
    private List<DataEvent> messages;
    /**
     * This list must line up with group.getMember_data(): the index of an id here is used to fetch
     * the member at that index.
     */
    private List<String> accountIDs;
    private GroupChat group;

    public MessageRecycleViewAdapter(List<DataEvent> messages, List<String> accountIDs, GroupChat group) {
        this.messages = messages;
        this.accountIDs = accountIDs;
        this.group = group;
    }

    @Override
    public int getItemViewType(int position) {
        // Every message must carry a creator_id, since equals is called on it. Messages from the
        // current account use TYPE_ME and all others use TYPE_OTHER.
        return messages.get(position).getCreator_id().equals(Application.getInstance().getCurrentAccount().getUser_id()) ? TYPE_ME : TYPE_OTHER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType == TYPE_ME ? R.layout.item_message_me : R.layout.item_message_other, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataEvent message = messages.get(position);
        holder.tvMessage.setText(message.getMessage());
        holder.tvTime.setText(Application.getInstance().formatDateTime(message.getCreated_at()));
        // The own-message layout is expected to lack tvName, so findViewById leaves it null and
        // this whole block is skipped for those rows.
        if (holder.tvName != null) {
            // Example: with accountIDs [a, b, c], a message from b gives index 1 and
            // member_data.get(1). A creator id that is not in the list gives -1, and the name and
            // avatar then come from the message itself.
            int index = accountIDs.indexOf(message.getCreator_id());
            Account member = index < 0 ? null : group.getMember_data().get(index);
            holder.tvName.setText(member == null ? message.getFullname() : member.getFullname());
            PicassoUtils.with(holder.itemView.getContext(), member == null ? message.getAvatar() : member.getAvatar(),
                    R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvMessage;
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvMessage = view.findViewById(R.id.tvMessage);
            tvTime = view.findViewById(R.id.tvTime);
        }
    }
}
