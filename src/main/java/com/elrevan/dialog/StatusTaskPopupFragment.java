package com.elrevan.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elrevan.R;
import com.elrevan.adapter.StringAdapter;
import com.elrevan.dialog.callback.StringCallbackListener;

import java.util.ArrayList;

/**
 * Task status filter: "all" followed by TaskDetailDialogFragment.STATUS_CONTENT. A tap closes it
 * and reports the status code ("" for all); Cancel only closes it.
 */
public class StatusTaskPopupFragment extends DialogFragment {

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.choose_task_status);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
        RecyclerView rcData = (RecyclerView) view.findViewById(R.id.rcData);
        rcData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcData.setAdapter(adapter);
    }

    /**
     * Does nothing if already added; commitAllowingStateLoss lets it show after state is saved.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
