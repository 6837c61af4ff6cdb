/*
 * Reuses the status popup, adding a fourth entry after the three statuses. Index 3 therefore means
 * no status filter, and the parent's adapter listener reports it like any other position.
 */
package com.elrevan.dialog;

import android.os.Bundle;

import com.elrevan.R;
import com.elrevan.fragment.callback.OnActionListener;

import java.util.List;

/**
 * The booking status filter: waiting, processed, cancelled, then "all" (index 3).
 */
public class BookingTypeAllPopupFragment extends BookingTypePopupFragment {

    public static BookingTypeAllPopupFragment newInstance() {
        Bundle args = new Bundle();
        BookingTypeAllPopupFragment fragment = new BookingTypeAllPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BookingTypeAllPopupFragment setOnActionListener(OnActionListener onActionListener) {
        // Overridden only to narrow the return type, so chaining after newInstance keeps this
        // subclass.
        super.setOnActionListener(onActionListener);
        return this;
    }

    @Override
    protected List<String> getItems() {
        // The parent builds a new list on every call, so appending here changes no shared state
        // and leaves indices 0 to 2 unchanged.
        List<String> items = super.getItems();
        items.add(getString(R.string.booking_status_all));
        return items;
    }
}
