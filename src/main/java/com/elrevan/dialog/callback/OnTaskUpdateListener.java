package com.elrevan.dialog.callback;

import com.elrevan.model.Task;

public interface OnTaskUpdateListener {
    /**
     * Reports that the task at the given list position has changed.
     */
    void onTaskChange(Task task, int position);
}
