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
import com.elrevan.fragment.callback.OnActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup to set a booking's status: waiting, processed, cancelled. A tap closes it and reports the
 * index, which is the status code; Cancel only closes it.
 */
public class BookingTypePopupFragment extends DialogFragment {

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
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.booking_waiting));
        items.add(getString(R.string.booking_processed));
        items.add(getString(R.string.booking_cancel));
        return items;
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
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.choose_booking_status);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        StringAdapter adapter = new StringAdapter(getItems());
        adapter.setOnStringChooserListener(new StringAdapter.OnStringChooserListener() {
            @Override
            public void onStringChoose(String content, int position) {
                dismiss();
                if (onActionListener != null) {
                    onActionListener.onClicked(position);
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
