/*
 * Shows a list of bookings in a RecyclerView, one row per item of the caller's list, which the
 * adapter stores by reference and only reads. Each bind fills the row from the booking, turns its
 * status code into a label and colour through statusIndex, and sets fresh click listeners that
 * reach the caller's three optional callbacks. Any callback may be left null, and a missing one
 * makes its event a no-op.
 */
package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.model.Booking;

import java.util.List;

/**
 * Booking rows over the caller's list (the caller refills that same list). A tap on the row
 * reports the booking, a tap on its status asks to change it; the status is read on every bind,
 * so a changed booking shows its new status after notifyDataSetChanged. Binding the last row asks
 * the caller for the next page.
 */
public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.ViewHolder> {
    /**
     * Label and colour of the status codes "0" waiting, "1" processed, "2" cancelled.
     */
    public static final int[] STATUS_LABELS = {R.string.booking_waiting, R.string.booking_processed, R.string.booking_cancel};
    /**
     * Same order as STATUS_LABELS; statusIndex checks only against STATUS_LABELS.length, so both
     * arrays must keep equal length.
     */
    public static final int[] STATUS_COLORS = {R.color.booking_status_waiting, R.color.booking_status_processed, R.color.booking_status_cancel};
    /**
     * The caller's own list; after changing it the caller must notify the adapter, which never
     * writes to it.
     */
    private List<Booking> bookings;
    private OnBookingChoose onBookingChoose;
    private OnBookingStatusChange onBookingStatusChange;
    private OnLastPosition onLastPosition;

    public BookingAdapter(List<Booking> bookings) {
        this.bookings = bookings;
    }

    public void setOnBookingChoose(OnBookingChoose onBookingChoose) {
        this.onBookingChoose = onBookingChoose;
    }

    public void setOnBookingStatusChange(OnBookingStatusChange onBookingStatusChange) {
        this.onBookingStatusChange = onBookingStatusChange;
    }

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    /**
     * The index into STATUS_LABELS / STATUS_COLORS of a status code; an unknown code counts as
     * waiting.
     */
    public static int statusIndex(String status) {
        int index = Application.getInstance().convertStringToNumberInt(status);
        // If the conversion yields 1, the row shows processed; a result of 7 or -1 falls outside
        // 0..2 and is shown as waiting, so a bad code never indexes past either array.
        return index >= 0 && index < STATUS_LABELS.length ? index : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the click listeners below capture the booking bound at this moment.
        final Booking booking = bookings.get(position);
        holder.tvName.setText(booking.getCustomer_name());
        holder.tvPhone.setText(booking.getCustomer_phone());
        holder.tvDate.setText(Application.getInstance().formatDate(booking.getOn_date()));
        holder.tvTime.setText(booking.getOn_time());
        holder.tvService.setText(booking.getService());
        holder.tvStore.setText(booking.getStore_name());
        int status = statusIndex(booking.getStatus());
        holder.tvStatus.setText(STATUS_LABELS[status]);
        holder.tvStatus.setBackgroundResource(STATUS_COLORS[status]);
        // Listeners are set anew on each bind because holders are recycled; keeping an old one
        // would report the booking the holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBookingChoose != null) onBookingChoose.OnBookingChoose(booking);
            }
        });
        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBookingStatusChange != null) onBookingStatusChange.OnChangeStatus(booking);
            }
        });
        // With 20 bookings, binding position 19 fires the callback; it fires again each time that
        // row is rebound, for example after scrolling back, so the caller must tolerate repeated
        // calls for the same position.
        if (position == getItemCount() - 1 && onLastPosition != null) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    public interface OnBookingChoose {
        void OnBookingChoose(Booking booking);
    }

    public interface OnBookingStatusChange {
        void OnChangeStatus(Booking booking);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvDate;
        TextView tvTime;
        TextView tvService;
        TextView tvStore;
        TextView tvStatus;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvPhone = view.findViewById(R.id.tvPhone);
            tvDate = view.findViewById(R.id.tvDate);
            tvTime = view.findViewById(R.id.tvTime);
            tvService = view.findViewById(R.id.tvService);
            tvStore = view.findViewById(R.id.tvStore);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }
}
