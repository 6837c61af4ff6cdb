/*
 * Builds the list for every task filter: one "all" row, then getContents in order. A tapped index
 * is mapped back to a code from getCodes. The wrapped listener dismisses before reporting, so the
 * caller's callback runs with the popup already closing. Subclasses supply only the title and the
 * two lists.
 */
package com.elrevan.dialog;

import android.support.v7.widget.RecyclerView;

import com.elrevan.R;
import com.elrevan.adapter.StringAdapter;
import com.elrevan.dialog.callback.StringCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A task filter: "all" followed by the subclass's texts. A tap closes it and reports the code at
 * the same position ("" for all); Cancel only closes it.
 */
public abstract class TaskFilterPopupFragment extends PopupListFragment {

    private StringCallbackListener valueCallbackListener;

    /**
     * The texts shown after "all".
     */
    protected abstract List<String> getContents();

    /**
     * The codes reported, in step with getContents().
     */
    protected abstract List<String> getCodes();

    /**
     * Returns this so it can be chained after newInstance.
     */
    public TaskFilterPopupFragment setValueCallbackListener(StringCallbackListener valueCallbackListener) {
        this.valueCallbackListener = valueCallbackListener;
        return this;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.task_filter_all));
        items.addAll(getContents());
        StringAdapter adapter = new StringAdapter(items);
        adapter.setOnStringChooserListener(new StringAdapter.OnStringChooserListener() {
            @Override
            public void onStringChoose(String content, int position) {
                dismiss();
                if (valueCallbackListener != null) {
                    // Index 0 is the added "all" row and reports an empty string. Any other index
                    // is shifted down by one, so with codes ["x", "y"] a tap on row 2 reports "y".
                    // getCodes must be at least as long as getContents.
                    valueCallbackListener.onStringResult(position == 0 ? "" : getCodes().get(position - 1));
                }
            }
        });
        return adapter;
    }
}
