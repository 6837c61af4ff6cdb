/*
 * The PopupListFragment base gets its title and adapter from here. The adapter is filled from
 * getItems, and a tap dismisses the popup, then passes the tapped position to the listener.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elrevan.R;
import com.elrevan.adapter.StringAdapter;
import com.elrevan.fragment.callback.OnActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup to set a booking's status: waiting, processed, cancelled. A tap closes it and reports the
 * index, which is the status code; Cancel only closes it.
 */
public class BookingTypePopupFragment extends PopupListFragment {

    /**
     * Held in a field, not the arguments, so after the fragment is recreated it is null and a tap
     * only closes the popup. It is read at tap time, so setting it any time before a tap is
     * enough.
     */
    private OnActionListener onActionListener;

    public static BookingTypePopupFragment newInstance() {
        Bundle args = new Bundle();
        BookingTypePopupFragment fragment = new BookingTypePopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public BookingTypePopupFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    /**
     * The entries, indexed by status code.
     */
    protected List<String> getItems() {
        // A new list on each call so a subclass can append entries without affecting other
        // instances.
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.booking_waiting));
        items.add(getString(R.string.booking_processed));
        items.add(getString(R.string.booking_cancel));
        return items;
    }

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_booking_status);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        StringAdapter adapter = new StringAdapter(getItems());
        adapter.setOnStringChooserListener(new StringAdapter.OnStringChooserListener() {
            @Override
            public void onStringChoose(String content, int position) {
                // Dismissed before the callback, so a listener that opens another dialog does so
                // while this one is already closing.
                dismiss();
                // With no listener set, a tap only closes the popup.
                if (onActionListener != null) {
                    onActionListener.onClicked(position);
                }
            }
        });
        return adapter;
    }
}
