package com.elrevan.dialog.callback;

import com.elrevan.model.Task;

public interface OnTaskUpdateListener {
    /**
     * Reports that the task has changed; the code tells what kind of change.
     */
    void onTaskChange(Task task, int code);
}
