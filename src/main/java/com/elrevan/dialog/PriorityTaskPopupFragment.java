/*
 * Supplies the priority title, texts and codes to TaskFilterPopupFragment, which adds the "all"
 * row and maps a tap back to a code. Both lists come from TaskDetailDialogFragment and must stay
 * in the same order and length.
 */
package com.elrevan.dialog;

import android.os.Bundle;

import com.elrevan.R;

import java.util.List;

/**
 * Task priority filter over TaskDetailDialogFragment.PRIORITY_CONTENT, reporting its code from PRIORITY.
 */
public class PriorityTaskPopupFragment extends TaskFilterPopupFragment {

    public static PriorityTaskPopupFragment newInstance() {
        PriorityTaskPopupFragment fragment = new PriorityTaskPopupFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_task_priority);
    }

    @Override
    protected List<String> getContents() {
        return TaskDetailDialogFragment.PRIORITY_CONTENT;
    }

    @Override
    protected List<String> getCodes() {
        return TaskDetailDialogFragment.PRIORITY;
    }
}
