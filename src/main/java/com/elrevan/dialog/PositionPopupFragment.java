/*
 * Lists the positions from Application in a popup with PositionAdapter and passes the tapped
 * Position to a caller-supplied listener. The caller chains setOnPositionChooserListener after
 * newInstance; PopupListFragment then builds the list through createAdapter when the view is made.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.PositionAdapter;
import com.elrevan.model.Position;

/**
 * Lists the company's positions (loaded at start-up); a choice goes to the listener and closes
 * the popup.
 */
public class PositionPopupFragment extends PopupListFragment {

    private PositionAdapter.OnPositionChooserListener onPositionChooserListener;

    public static PositionPopupFragment newInstance() {
        Bundle args = new Bundle();
        PositionPopupFragment fragment = new PositionPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it chains after newInstance; if the listener is left null, a tap only closes
     * the popup.
     */
    public PositionPopupFragment setOnPositionChooserListener(PositionAdapter.OnPositionChooserListener onPositionChooserListener) {
        this.onPositionChooserListener = onPositionChooserListener;
        return this;
    }

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_position);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        PositionAdapter adapter = new PositionAdapter(Application.getInstance().getPositions());
        adapter.setOnPositionChooserListener(new PositionAdapter.OnPositionChooserListener() {
            @Override
            public void onPositionChoose(Position position) {
                // The caller is told before the popup closes, and dismiss runs whether or not a
                // listener is set.
                if (onPositionChooserListener != null) onPositionChooserListener.onPositionChoose(position);
                dismiss();
            }
        });
        return adapter;
    }
}
