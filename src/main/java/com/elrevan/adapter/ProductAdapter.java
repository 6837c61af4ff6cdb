/*
 * Binds each Product into an item_product row: name, code, price, the on-hand count, a
 * trading-status text and an avatar loaded through PicassoUtils with no_thumb as both placeholder
 * and error image. The list is held by reference, so changes the caller makes to it appear once
 * the caller notifies the adapter. Both listeners are optional and are read at tap or bind time,
 * so they may be set at any point.
 */
package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.model.Product;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

/**
 * Product rows over the caller's list (the caller refills that same list). A tap reports the
 * product; binding the last row asks the caller for the next page.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    /**
     * Assigned directly from the constructor and read on every bind and size query, so it must not
     * be null.
     */
    private List<Product> products;
    private OnProductChoose onProductChoose;
    private OnLastPosition onLastPosition;

    public ProductAdapter(List<Product> products) {
        this.products = products;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ProductAdapter setOnProductChoose(OnProductChoose onProductChoose) {
        this.onProductChoose = onProductChoose;
        return this;
    }

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Product product = products.get(position);
        holder.tvName.setText(product.getName());
        holder.tvCode.setText(holder.itemView.getContext().getString(R.string.catalog_code, product.getCode()));
        holder.tvPrice.setText(Application.getInstance().formatCurrency(product.getPrice()));
        // The count goes through formatCurrency too, so quantities are shown in the same number
        // format as prices before being placed in catalog_quantity.
        holder.tvQuantity.setText(holder.itemView.getContext().getString(R.string.catalog_quantity, Application.getInstance().formatCurrency(product.getQuantityCount())));
        holder.tvStatus.setText(product.getTradingContent());
        PicassoUtils.with(holder.itemView.getContext(), product.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        // A fresh listener is set on each bind because the holder is reused for other rows; the
        // final product captured here is the one reported.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProductChoose != null) onProductChoose.onChoose(product);
            }
        });
        // Fires every time the last row is bound, including when it scrolls back into view, so the
        // same position can arrive more than once; with a single item, position 0 triggers it.
        if (position == getItemCount() - 1 && onLastPosition != null) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public interface OnProductChoose {
        void onChoose(Product product);
    }

    /**
     * Looks up the six views once per inflated row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvCode;
        TextView tvPrice;
        TextView tvQuantity;
        TextView tvStatus;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvCode = view.findViewById(R.id.tvCode);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvQuantity = view.findViewById(R.id.tvQuantity);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }
}
