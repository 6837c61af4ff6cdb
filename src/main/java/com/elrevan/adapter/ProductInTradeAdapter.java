/*
 * Binds each Product into an item_product_in_trade row showing on-hand quantity, cost and price,
 * all formatted with Application.formatCurrency. Cost and price are wrapped in their own labelled
 * string resources. Rows are not clickable, and the only callback is the optional last-row one,
 * read at bind time.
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
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.model.Product;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

/**
 * Stock-on-hand rows (quantity, cost and price) over the caller's list. Binding the last row asks
 * the caller for the next page.
 */
public class ProductInTradeAdapter extends RecyclerView.Adapter<ProductInTradeAdapter.ViewHolder> {
    /**
     * Held by reference and read on every bind and size query, so it must not be null.
     */
    private List<Product> products;
    private OnLastPosition onLastPosition;

    public ProductInTradeAdapter(List<Product> products) {
        this.products = products;
    }

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_in_trade, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product product = products.get(position);
        // The row's context serves both the string lookups and the image load.
        Context context = holder.itemView.getContext();
        holder.tvName.setText(product.getName());
        holder.tvCode.setText(context.getString(R.string.catalog_code, product.getCode()));
        // Quantity has no label resource, unlike cost and price, and uses the currency formatter
        // for its number.
        holder.tvQuantity.setText(Application.getInstance().formatCurrency(product.getQuantityCount()));
        holder.tvCost.setText(context.getString(R.string.catalog_cost, Application.getInstance().formatCurrency(product.getCost())));
        holder.tvPrice.setText(context.getString(R.string.catalog_price, Application.getInstance().formatCurrency(product.getPrice())));
        // Unlike ProductInOutTradeAdapter, the avatar is passed unchanged, with no file-server
        // prefix.
        PicassoUtils.with(context, product.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        // Fires on every bind of the last row, so one position may trigger it again when scrolled
        // back into view.
        if (position == getItemCount() - 1 && onLastPosition != null) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvCode;
        TextView tvQuantity;
        TextView tvCost;
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvCode = view.findViewById(R.id.tvCode);
            tvQuantity = view.findViewById(R.id.tvQuantity);
            tvCost = view.findViewById(R.id.tvCost);
            tvPrice = view.findViewById(R.id.tvPrice);
        }
    }
}
