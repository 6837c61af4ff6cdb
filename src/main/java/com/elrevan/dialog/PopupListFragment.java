/*
 * Base for the single-choice popups. onCreateView inflates popup_list, and onViewCreated fills the
 * title, wires Cancel to dismiss and installs a new adapter from the subclass. Subclasses only
 * build that adapter and attach their own tap handling to it.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * Popup over popup_list: a title, a list and Cancel, which only closes it. Subclasses supply the
 * title and the adapter, whose taps they report.
 */
public abstract class PopupListFragment extends BaseDialogFragment {

    /**
     * Called once per view creation, after inflation, so getText and other Context calls are
     * available.
     */
    protected abstract CharSequence getTitle();

    /**
     * Called on every view creation, so a recreated view gets a fresh adapter; the subclass must
     * attach its tap listener before returning.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getTitle());
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rcData = (RecyclerView) view.findViewById(R.id.rcData);
        rcData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcData.setAdapter(createAdapter());
    }

    /**
     * Does nothing if already added; commitAllowingStateLoss lets it show after state is saved.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            // No back stack entry is added, unlike the detail dialogs, so Back cancels this dialog
            // directly.
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
