/*
 * Fills one item_notification row per Notification. Each bind sets the message and the formatted
 * creation time, styles the row by read state and picks the icon with icon(). The click listener
 * captures the bound notification and passes it to the OnNotificationResponse set through the
 * setter. With no listener set, taps do nothing.
 */
package com.elrevan.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.Notification;

import java.util.List;

/**
 * One row per notification: an icon for its type, the message, the date and an unread mark.
 * The items may live in the Realm, so every bind reads them afresh. A tap reports the notification.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private List<Notification> notifications;
    private OnNotificationResponse onNotificationResponse;

    public NotificationAdapter(List<Notification> notifications) {
        this.notifications = notifications;
    }

    public void setOnNotificationResponse(OnNotificationResponse onNotificationResponse) {
        this.onNotificationResponse = onNotificationResponse;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The read state and type are taken from this object at bind time. A change made later
        // reaches the screen only once the row is bound again.
        final Notification notification = notifications.get(position);
        holder.tvMessage.setText(notification.getMessage());
        holder.tvDate.setText(Application.getInstance().formatDateTime(notification.getCreated_date()));
        // Unread rows get bold text and a visible marker. INVISIBLE, not GONE, keeps the marker's
        // space, so read and unread rows line up.
        holder.tvMessage.setTypeface(null, notification.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        holder.vUnread.setVisibility(notification.isRead() ? View.INVISIBLE : View.VISIBLE);
        holder.ivIcon.setImageResource(icon(notification.getObject_type()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNotificationResponse != null) onNotificationResponse.OnChoose(notification);
            }
        });
    }

    /**
     * The constant is compared against objectType, not the other way round, so a null or unknown
     * type safely falls through to the system icon instead of throwing.
     */
    private static int icon(String objectType) {
        if (Notification.BIRTH_DATE.equals(objectType)) {
            return R.drawable.icon_notification_birthday;
        } else if (Notification.BOOKING.equals(objectType)) {
            return R.drawable.icon_notification_booking;
        } else if (Notification.ORDER.equals(objectType)) {
            return R.drawable.icon_notification_order;
        }
        return R.drawable.icon_notification_system;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Called with the exact notification the tapped row was bound to.
     */
    public interface OnNotificationResponse {
        void OnChoose(Notification notification);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvMessage;
        TextView tvDate;
        View vUnread;

        ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.ivIcon);
            tvMessage = view.findViewById(R.id.tvMessage);
            tvDate = view.findViewById(R.id.tvDate);
            vUnread = view.findViewById(R.id.vUnread);
        }
    }
}
