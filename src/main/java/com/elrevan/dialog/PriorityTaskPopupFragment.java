package com.elrevan.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elrevan.R;
import com.elrevan.adapter.StringAdapter;
import com.elrevan.dialog.callback.StringCallbackListener;

import java.util.ArrayList;

/**
 * Task priority filter: "all" followed by TaskDetailDialogFragment.PRIORITY_CONTENT. A tap
 * closes it and reports the priority code ("" for all); Cancel only closes it.
 */
public class PriorityTaskPopupFragment extends PopupListFragment {

    private StringCallbackListener valueCallbackListener;

    public static PriorityTaskPopupFragment newInstance() {
        PriorityTaskPopupFragment fragment = new PriorityTaskPopupFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public PriorityTaskPopupFragment setValueCallbackListener(StringCallbackListener valueCallbackListener) {
        this.valueCallbackListener = valueCallbackListener;
        return this;
    }

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_task_priority);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.task_filter_all));
        items.addAll(TaskDetailDialogFragment.PRIORITY_CONTENT);
        StringAdapter adapter = new StringAdapter(items);
        adapter.setOnStringChooserListener(new StringAdapter.OnStringChooserListener() {
            @Override
            public void onStringChoose(String content, int position) {
                dismiss();
                if (valueCallbackListener != null) {
                    valueCallbackListener.onStringResult(position == 0 ? "" : TaskDetailDialogFragment.PRIORITY.get(position - 1));
                }
            }
        });
        return adapter;
    }
}
