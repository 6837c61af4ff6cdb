/*
 * Binds each Task into an item_task row: a check icon chosen from isDone, title, due date via
 * Application.formatDateTime, a priority colour strip and label, status and assignee name. Two
 * optional listeners, one on the check icon and one on the whole row, are attached afresh on every
 * bind and capture the Task bound at that moment. The adapter never changes a task itself, so the
 * icon changes only after the caller updates the list entry and notifies.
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
import com.elrevan.model.Task;

import java.util.List;

/**
 * Task rows over the caller's list (the caller refills and replaces items in that same list). A
 * tap on the check icon reports the task and its current done state, a tap on the row opens it;
 * binding the last row asks the caller for the next page.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    /**
     * Held by reference; a replaced task must be written into this list for the next bind to show
     * it.
     */
    private List<Task> tasks;
    private OnTaskChoose onTaskChoose;
    private OnCheckChange onCheckChange;
    private OnLastPosition onLastPosition;

    public TaskAdapter(List<Task> tasks) {
        this.tasks = tasks;
    }

    public void setOnTaskChoose(OnTaskChoose onTaskChoose) {
        this.onTaskChoose = onTaskChoose;
    }

    public void setOnCheckChange(OnCheckChange onCheckChange) {
        this.onCheckChange = onCheckChange;
    }

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Task task = tasks.get(position);
        holder.ivChecked.setImageResource(task.isDone() ? R.drawable.icon_round_check_true : R.drawable.icon_round_check_false);
        holder.tvTitle.setText(task.getTitle());
        holder.tvDueDate.setText(Application.getInstance().formatDateTime(task.getDue_date()));
        // The strip colour is taken directly from getPriorityColor as a colour int.
        holder.vPriority.setBackgroundColor(task.getPriorityColor());
        holder.tvPriority.setText(task.getPriorityContent());
        holder.tvStatus.setText(task.getStatusContent());
        holder.tvEmployee.setText(task.getEmployee_name());
        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the state before the tap, not a toggled one; for example, tapping an
                // open task sends isDone false, and the listener decides the new value.
                if (onCheckChange != null) onCheckChange.onCheckedChange(task, task.isDone());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTaskChoose != null) onTaskChoose.onChoose(task);
            }
        });
        // Requests the next page whenever the last row is bound; rebinding that row, or replacing
        // the item at the end, can call it again for the same position.
        if (position == getItemCount() - 1 && onLastPosition != null) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public interface OnTaskChoose {
        void onChoose(Task task);
    }

    public interface OnCheckChange {
        void onCheckedChange(Task task, boolean isDone);
    }

    /**
     * Looks up the row's views once per inflated layout; vPriority is a plain View because only
     * its background is set.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChecked;
        TextView tvTitle;
        TextView tvDueDate;
        View vPriority;
        TextView tvPriority;
        TextView tvStatus;
        TextView tvEmployee;

        ViewHolder(View view) {
            super(view);
            ivChecked = view.findViewById(R.id.ivChecked);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDueDate = view.findViewById(R.id.tvDueDate);
            vPriority = view.findViewById(R.id.vPriority);
            tvPriority = view.findViewById(R.id.tvPriority);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvEmployee = view.findViewById(R.id.tvEmployee);
        }
    }
}
