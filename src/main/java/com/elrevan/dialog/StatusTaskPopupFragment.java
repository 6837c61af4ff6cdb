package com.elrevan.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elrevan.R;
import com.elrevan.adapter.StringAdapter;
import com.elrevan.dialog.callback.StringCallbackListener;

import java.util.ArrayList;

/**
 * Task status filter: "all" followed by TaskDetailDialogFragment.STATUS_CONTENT. A tap closes it
 * and reports the status code ("" for all); Cancel only closes it.
 */
public class StatusTaskPopupFragment extends PopupListFragment {

    private StringCallbackListener valueCallbackListener;

    public static StatusTaskPopupFragment newInstance() {
        StatusTaskPopupFragment fragment = new StatusTaskPopupFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public StatusTaskPopupFragment setValueCallbackListener(StringCallbackListener valueCallbackListener) {
        this.valueCallbackListener = valueCallbackListener;
        return this;
    }

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_task_status);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.task_filter_all));
        items.addAll(TaskDetailDialogFragment.STATUS_CONTENT);
        StringAdapter adapter = new StringAdapter(items);
        adapter.setOnStringChooserListener(new StringAdapter.OnStringChooserListener() {
            @Override
            public void onStringChoose(String content, int position) {
                dismiss();
                if (valueCallbackListener != null) {
                    valueCallbackListener.onStringResult(position == 0 ? "" : TaskDetailDialogFragment.STATUS.get(position - 1));
                }
            }
        });
        return adapter;
    }
}
