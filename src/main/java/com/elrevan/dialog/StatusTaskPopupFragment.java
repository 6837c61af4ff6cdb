/*
 * Supplies the status title, texts and codes to TaskFilterPopupFragment, which adds the "all" row
 * and maps a tap back to a code. Both lists come from TaskDetailDialogFragment and must stay in
 * the same order and length.
 */
package com.elrevan.dialog;

import android.os.Bundle;

import com.elrevan.R;

import java.util.List;

/**
 * Task status filter over TaskDetailDialogFragment.STATUS_CONTENT, reporting its code from STATUS.
 */
public class StatusTaskPopupFragment extends TaskFilterPopupFragment {

    public static StatusTaskPopupFragment newInstance() {
        StatusTaskPopupFragment fragment = new StatusTaskPopupFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_task_status);
    }

    @Override
    protected List<String> getContents() {
        return TaskDetailDialogFragment.STATUS_CONTENT;
    }

    @Override
    protected List<String> getCodes() {
        return TaskDetailDialogFragment.STATUS;
    }
}
