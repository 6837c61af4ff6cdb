package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.ReportGroup;

import java.util.List;

/**
 * Ranked revenue of the stores in a report period, one row per entry in the list's order (the
 * caller sorts it); row i is "#i+1", the label the chart gives the same entry.
 */
public class ReportStoreAdapter extends RecyclerView.Adapter<ReportStoreAdapter.ViewHolder> {
    private List<ReportGroup> items;

    public ReportStoreAdapter(List<ReportGroup> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReportGroup item = items.get(position);
        holder.tvIndex.setText("#" + (position + 1));
        holder.tvName.setText(item.getStore_name());
        holder.tvSubName.setVisibility(View.GONE);
        holder.tvValue.setText(Application.getInstance().formatCurrency(item.getTotalPriceValue()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvIndex;
        TextView tvName;
        TextView tvSubName;
        TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvSubName = (TextView) itemView.findViewById(R.id.tvSubName);
            tvValue = (TextView) itemView.findViewById(R.id.tvValue);
        }
    }
}
