/*
 * Binds each TaskComment into an item_task_comment row: author name, text, creation time via
 * Application.formatDateTime, and an avatar loaded through PicassoUtils with no_thumb as
 * placeholder and error image. Rows take no taps, and the optional last-row callback is the only
 * link back to the caller.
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
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.model.TaskComment;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

/**
 * Comment rows of a task (author, text, date) over the caller's list; binding the last row asks
 * the caller for the next page.
 */
public class TaskCommentAdapter extends RecyclerView.Adapter<TaskCommentAdapter.ViewHolder> {
    /**
     * Held by reference and read on every bind, so pages the caller appends appear once the
     * adapter is notified.
     */
    private List<TaskComment> comments;
    private OnLastPosition onLastPosition;

    public TaskCommentAdapter(List<TaskComment> comments) {
        this.comments = comments;
    }

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TaskComment comment = comments.get(position);
        holder.tvName.setText(comment.getEmployee_name());
        holder.tvContent.setText(comment.getContent());
        holder.tvDate.setText(Application.getInstance().formatDateTime(comment.getDate_created()));
        // The avatar string is passed as given, with no server prefix added.
        PicassoUtils.with(holder.itemView.getContext(), comment.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        // Fires whenever the final row binds, e.g. with 20 comments when position 19 binds, and
        // again if that row is rebound.
        if (position == getItemCount() - 1 && onLastPosition != null) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Views are looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvContent;
        TextView tvDate;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvContent = view.findViewById(R.id.tvContent);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }
}
