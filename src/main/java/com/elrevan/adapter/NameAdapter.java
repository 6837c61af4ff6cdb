/*
 * Base class for single-text lists. A subclass supplies getName, which fills the row, and
 * onChoose, which receives taps. Binding calls getName for each row and wires a click that passes
 * the tapped item and its current index to onChoose.
 */
package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.R;

import java.util.List;

/**
 * One name per row (item_popup_string) for the list popups; a tap hands the item and its index in
 * the caller's list to the subclass, which reports it to its listener.
 */
public abstract class NameAdapter<T> extends RecyclerView.Adapter<NameAdapter.ViewHolder> {
    private List<T> items;

    public NameAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * This is called on every bind, so it should be cheap and should return the text to show for
     * the item.
     */
    protected abstract String getName(T item);

    protected abstract void onChoose(T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_string, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvContent.setText(getName(items.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read when the tap happens, so onChoose gets the item at the row's
                // current position even if the list has shifted since the bind. Taps on a row that
                // is being removed are dropped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) onChoose(items.get(index), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
        }
    }
}
