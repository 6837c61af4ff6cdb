/*
 * Binds each TimeKeeper into an item_time_keeper row: name, shift date via Application.formatDate,
 * and planned and actual times cut down to hours and minutes by formatTime. A colour strip is
 * parsed from the shift's colour string. A tap reports the item and the position it had when
 * bound.
 */
package com.elrevan.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.TimeKeeper;

import java.util.List;

/**
 * One row per shift: its colour, name, date, planned hours and the check-in / check-out times.
 * A tap reports the shift and its position.
 */
public class TimeKeeperAdapter extends RecyclerView.Adapter<TimeKeeperAdapter.ViewHolder> {
    private List<TimeKeeper> items;
    private OnTimeKeeperChooeseListener onTimeKeeperChooeseListener;

    public TimeKeeperAdapter(List<TimeKeeper> items) {
        this.items = items;
    }

    public void setOnTimeKeeperChooeseListener(OnTimeKeeperChooeseListener onTimeKeeperChooeseListener) {
        this.onTimeKeeperChooeseListener = onTimeKeeperChooeseListener;
    }

    /**
     * The "HH:mm" of a "yyyy-MM-dd HH:mm:ss" or "HH:mm:ss" time; "-" when there is none, and any
     * other text unchanged (e.g. the "-" TimeKeeper gives for an unset time).
     */
    public static String formatTime(String time) {
        // Null or blank input gives "-", so an unset time shows a dash rather than an empty cell.
        if (time == null || time.trim().isEmpty()) {
            return "-";
        }
        // Splitting on spaces and keeping the last part drops any leading date part, so a full
        // date-time and a bare "08:30:00" both continue as "08:30:00".
        String[] parts = time.trim().split(" ");
        String[] clock = parts[parts.length - 1].split(":");
        // With fewer than two colon-separated parts, e.g. "-" or "0830", the original untrimmed
        // text is returned.
        if (clock.length < 2) {
            return time;
        }
        // Seconds are dropped, so "08:30:00" gives "08:30"; no padding or range check is applied.
        return clock[0] + ":" + clock[1];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_keeper, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TimeKeeper item = items.get(position);
        holder.tvName.setText(item.getName());
        holder.tvDate.setText(Application.getInstance().formatDate(item.getShift_date()));
        // The planned shift shows start and end joined, e.g. "08:00 - 17:00".
        holder.tvShift.setText(formatTime(item.getStart_time()) + " - " + formatTime(item.getEnd_time()));
        holder.tvTimeStart.setText(formatTime(item.getCheck_in_time()));
        holder.tvTimeEnd.setText(formatTime(item.getCheck_out_time()));
        int color;
        // Color.parseColor throws on null or an unrecognised string; the broad catch covers both
        // cases and falls back to colorPrimary.
        try {
            color = Color.parseColor(item.getColor());
        } catch (Exception e) {
            color = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary);
        }
        holder.vColor.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the final parameter captured at bind time, so it is the index
                // the row had when last bound.
                if (onTimeKeeperChooeseListener != null) onTimeKeeperChooeseListener.onTimeKeeperChoose(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnTimeKeeperChooeseListener {
        void onTimeKeeperChoose(TimeKeeper timeKeeper, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View vColor;
        TextView tvName;
        TextView tvDate;
        TextView tvShift;
        TextView tvTimeStart;
        TextView tvTimeEnd;

        ViewHolder(View view) {
            super(view);
            vColor = view.findViewById(R.id.vColor);
            tvName = view.findViewById(R.id.tvName);
            tvDate = view.findViewById(R.id.tvDate);
            tvShift = view.findViewById(R.id.tvShift);
            tvTimeStart = view.findViewById(R.id.tvTimeStart);
            tvTimeEnd = view.findViewById(R.id.tvTimeEnd);
        }
    }
}
