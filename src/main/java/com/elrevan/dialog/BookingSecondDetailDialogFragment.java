/*
 * Displays a booking that newInstance stores in the arguments as a Parcelable. onViewCreated reads
 * it back and copies each field into a text view. The status goes through
 * BookingAdapter.statusIndex to one index, which picks both the label and the background from
 * BookingAdapter's parallel arrays. show adds the dialog with a back-stack entry.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.BookingAdapter;
import com.elrevan.model.Booking;

/**
 * Full-screen, read-only detail of one booking: customer, date and time, service, staff, store,
 * note and status.
 */
public class BookingSecondDetailDialogFragment extends BaseDialogFragment {
    /**
     * Argument key that newInstance and onViewCreated must share.
     */
    private static final String BOOKING = "booking";

    public static BookingSecondDetailDialogFragment newInstance(Booking booking) {
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the booking survives the fragment being
        // recreated by the framework.
        args.putParcelable(BOOKING, booking);
        BookingSecondDetailDialogFragment fragment = new BookingSecondDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the no-title style and theme to
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_booking_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment made without newInstance has no arguments, and this line then throws.
        Booking booking = getArguments().getParcelable(BOOKING);
        view.findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button is the only close control in the layout besides the system Back.
                getDialog().dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tvName)).setText(StringToString(booking.getCustomer_name()));
        ((TextView) view.findViewById(R.id.tvPhone)).setText(StringToString(booking.getCustomer_phone()));
        ((TextView) view.findViewById(R.id.tvDate)).setText(Application.getInstance().formatDate(StringToString(booking.getOn_date())));
        ((TextView) view.findViewById(R.id.tvTime)).setText(StringToString(booking.getOn_time()));
        ((TextView) view.findViewById(R.id.tvService)).setText(StringToString(booking.getService()));
        ((TextView) view.findViewById(R.id.tvEmployee)).setText(StringToString(booking.getEmployee_name()));
        ((TextView) view.findViewById(R.id.tvStore)).setText(StringToString(booking.getStore_name()));
        ((TextView) view.findViewById(R.id.tvNote)).setText(StringToString(booking.getNote()));
        // A single index is used for both arrays below, so STATUS_LABELS and STATUS_COLORS must
        // stay in the same order and be long enough for every index statusIndex returns.
        int status = BookingAdapter.statusIndex(booking.getStatus());
        TextView tvStatus = view.findViewById(R.id.tvStatus);
        tvStatus.setText(BookingAdapter.STATUS_LABELS[status]);
        tvStatus.setBackgroundResource(BookingAdapter.STATUS_COLORS[status]);
    }

    /**
     * Added to the back stack so Back pops it. The isAdded() guard prevents a double add.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            // commitAllowingStateLoss lets show be called after the host has saved its state
            // without throwing. In that case the transaction may be lost if the activity is
            // restored.
            ft.commitAllowingStateLoss();
        }
    }
}
