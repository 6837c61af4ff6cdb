/*
 * Base adapter for ranked report lists. Each subclass supplies a name, an optional sub-name and a
 * long value per item. onBindViewHolder turns these into an item_report row with a one-based rank
 * and the value formatted by Application.formatCurrency. Rows have no click handling.
 */
package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;

import java.util.List;

/**
 * Ranked revenue in a report period over item_report, one row per entry in the list's order (the
 * caller sorts it); row i is "#i+1", the label the chart gives the same entry. Subclasses supply
 * each row's name, sub-name and value.
 */
public abstract class ReportAdapter<T> extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {
    /**
     * Held by reference in display order; row i binds items.get(i).
     */
    private List<T> items;

    public ReportAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract String getName(T item);

    /**
     * The line under the name; null hides it.
     */
    protected String getSubName(T item) {
        return null;
    }

    /**
     * A long value, passed straight to formatCurrency without conversion.
     */
    protected abstract long getValue(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = items.get(position);
        // The rank is the position plus one, so the first item shows #1; it follows list order,
        // not the size of the value.
        holder.tvIndex.setText("#" + (position + 1));
        holder.tvName.setText(getName(item));
        String subName = getSubName(item);
        // GONE rather than INVISIBLE, so the row closes up when there is no sub-name.
        if (subName == null) {
            holder.tvSubName.setVisibility(View.GONE);
        } else {
            holder.tvSubName.setText(subName);
        }
        holder.tvValue.setText(Application.getInstance().formatCurrency(getValue(item)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the four text views, looked up once per inflated item_report row.
     */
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
