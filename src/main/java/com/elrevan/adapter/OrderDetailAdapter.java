/*
 * Fills one item_order_detail row per OrderProductDetail, with no listeners and a single view
 * type. The name is set directly, the quantity goes through a format string, and the unit price
 * and amount are both formatted with Application.formatCurrency.
 */
package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.OrderProductDetail;

import java.util.List;

/**
 * The lines of an order (or of an employee's sales): name, quantity, unit price and amount.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {
    private List<OrderProductDetail> details;

    public OrderDetailAdapter(List<OrderProductDetail> details) {
        this.details = details;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderProductDetail detail = details.get(position);
        holder.tvName.setText(detail.getName());
        // The quantity is passed as the argument of the order_line_quantity string, not set as
        // bare text.
        holder.tvQuantity.setText(holder.itemView.getContext().getString(R.string.order_line_quantity, detail.getQuantity()));
        holder.tvPrice.setText(Application.getInstance().formatCurrency(detail.getPrice()));
        // The amount comes from getAmountValue on the detail. The adapter does not multiply price
        // by quantity itself.
        holder.tvAmount.setText(Application.getInstance().formatCurrency(detail.getAmountValue()));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvQuantity;
        TextView tvPrice;
        TextView tvAmount;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvQuantity = view.findViewById(R.id.tvQuantity);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvAmount = view.findViewById(R.id.tvAmount);
        }
    }
}
