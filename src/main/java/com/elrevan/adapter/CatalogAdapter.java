/*
 * Base for catalogue lists: it binds each item's name, code, price and image itself and leaves the
 * amount text and the tap handling to the subclass through two abstract methods. The caller's list
 * is kept by reference, not copied.
 */
package com.elrevan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.CatalogItem;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

/**
 * Catalogue rows (name, code, the subclass's own line, price) over the caller's list; a tap hands
 * the item to the subclass's listener.
 */
public abstract class CatalogAdapter<T extends CatalogItem> extends RecyclerView.Adapter<CatalogAdapter.ViewHolder> {
    private List<T> items;

    public CatalogAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Called on every bind with the row's context, so the text may use string resources; the
     * result goes straight into tvAmount.
     */
    protected abstract String getAmount(Context context, T item);

    /**
     * Called on the main thread from the row's click listener, with the item shown in that row
     * when it was last bound.
     */
    protected abstract void onChoose(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = items.get(position);
        Context context = holder.itemView.getContext();
        holder.tvName.setText(item.getName());
        // The code goes through the catalog_code format string, so any label around it comes from
        // resources.
        holder.tvCode.setText(context.getString(R.string.catalog_code, item.getCode()));
        holder.tvAmount.setText(getAmount(context, item));
        holder.tvPrice.setText(Application.getInstance().formatCurrency(item.getPrice()));
        PicassoUtils.with(context, item.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoose(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Public and static because the adapter's public type parameter names it and subclasses in
     * other packages work with it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvCode;
        TextView tvAmount;
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvCode = view.findViewById(R.id.tvCode);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvPrice = view.findViewById(R.id.tvPrice);
        }
    }
}
