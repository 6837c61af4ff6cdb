/*
 * Binds one row per ReportGroup. The date shown comes from startDate plus the row index, not from
 * the group, and the group supplies only the revenue. If startDate cannot be parsed, each row
 * falls back to its group's own date. The date is therefore worked out again on every bind, from
 * whatever startDate holds at that moment.
 */
package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.ReportGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Revenue per day of a report range: row i is the day startDate + i (the caller fills one group
 * per calendar day) with that day's revenue.
 */
public class EnterpriseDetailAdapter extends RecyclerView.Adapter<EnterpriseDetailAdapter.ViewHolder> {
    private List<ReportGroup> groups;
    /**
     * yyyy-MM-dd, the first day of the range.
     */
    private String startDate;

    public EnterpriseDetailAdapter(List<ReportGroup> groups, String startDate) {
        this.groups = groups;
        this.startDate = startDate;
    }

    /**
     * The new start date does not rebind rows that are already shown. The caller must notify the
     * adapter for visible dates to change.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvDate.setText(getDay(position));
        holder.tvValue.setText(Application.getInstance().formatCurrency(groups.get(position).getTotalPriceValue()));
    }

    /**
     * The day startDate + position as dd/MM/yyyy; an unreadable startDate gives the group's own
     * date.
     */
    private String getDay(int position) {
        // A fresh parser is built on each call. Example: position 3 gives the start day plus three
        // days, and Calendar.add carries the result across month and year ends.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(startDate));
            calendar.add(Calendar.DATE, position);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(calendar.getTime());
        } catch (Exception e) {
            // A null startDate makes parse throw, so it lands here the same way a malformed string
            // does.
            return Application.getInstance().formatDate(groups.get(position).getDate());
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvValue = (TextView) itemView.findViewById(R.id.tvValue);
        }
    }
}
