/*
 * Creates one item_group_message row per GroupChat in the list the caller hands in. Each bind
 * fills the name, the last message and a member count, then attaches a click listener that sends
 * that row's group to the OnGroupChooser set through setOnGroupChooser. The listener may be set
 * before or after binding, because it is read only when a row is tapped.
 */
package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.R;
import com.elrevan.model.GroupChat;

import java.util.List;

/**
 * Chat group rows (name, last message, member count) over the list Application holds; a tap
 * reports the group.
 */
public class GroupMessageAdapter extends RecyclerView.Adapter<GroupMessageAdapter.ViewHolder> {
    private List<GroupChat> groups;
    private OnGroupChooser onGroupChooser;

    public GroupMessageAdapter(List<GroupChat> groups) {
        this.groups = groups;
    }

    public void setOnGroupChooser(OnGroupChooser onGroupChooser) {
        this.onGroupChooser = onGroupChooser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GroupChat group = groups.get(position);
        holder.tvName.setText(group.getName());
        holder.tvLastMessage.setText(group.getLast_message());
        // The count is the size of the group's member_data list, passed as the argument of the
        // chat_member_count string.
        holder.tvMemberCount.setText(holder.itemView.getContext().getString(R.string.chat_member_count, group.getMember_data().size()));
        // The listener captures the group bound at this moment, and each rebind of the holder
        // replaces the listener. A tap therefore reports the group the row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupChooser != null) onGroupChooser.onGroupChooser(group);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public interface OnGroupChooser {
        void onGroupChooser(GroupChat groupChat);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvLastMessage;
        TextView tvMemberCount;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvLastMessage = view.findViewById(R.id.tvLastMessage);
            tvMemberCount = view.findViewById(R.id.tvMemberCount);
        }
    }
}
