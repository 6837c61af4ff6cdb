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

import java.util.ArrayList;

/**
 * Popup with a title and a list of strings. A tap closes it and reports the string and its index
 * in the given list; Cancel only closes it.
 */
public class StringPopupFragment extends DialogFragment {
    private static final String TITLE = "title";
    private static final String ITEMS = "items";

    private StringAdapter.OnStringChooserListener onStringChooserListener;

    public static StringPopupFragment newInstance(String title, ArrayList<String> items) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putStringArrayList(ITEMS, items);
        StringPopupFragment fragment = new StringPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public StringPopupFragment setOnStringChooserListener(StringAdapter.OnStringChooserListener onStringChooserListener) {
        this.onStringChooserListener = onStringChooserListener;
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
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getArguments().getString(TITLE));
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        StringAdapter adapter = new StringAdapter(getArguments().getStringArrayList(ITEMS));
        adapter.setOnStringChooserListener(new StringAdapter.OnStringChooserListener() {
            @Override
            public void onStringChoose(String content, int position) {
                // Closes first: the listener may replace the screen that holds this popup.
                dismiss();
                if (onStringChooserListener != null) {
                    onStringChooserListener.onStringChoose(content, position);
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
