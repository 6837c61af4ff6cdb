/*
 * Keeps both the title and the items in the arguments, so a re-created popup shows the same list;
 * only the listener is a field. createAdapter hands the item list to StringAdapter and wraps the
 * caller's listener. A tap first dismisses the popup, then forwards the text and its index
 * unchanged.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elrevan.adapter.StringAdapter;

import java.util.ArrayList;

/**
 * Popup with a title and a list of strings. A tap closes it and reports the string and its index
 * in the given list; Cancel only closes it.
 */
public class StringPopupFragment extends PopupListFragment {
    private static final String TITLE = "title";
    private static final String ITEMS = "items";

    private StringAdapter.OnStringChooserListener onStringChooserListener;

    /**
     * items goes into the arguments. The index reported later is the position in this list, so for
     * a two-item list a tap on the second item reports 1; callers switch on that index.
     */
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

    @Override
    protected CharSequence getTitle() {
        return getArguments().getString(TITLE);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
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
        return adapter;
    }
}
