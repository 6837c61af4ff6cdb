/*
 * Shows a page-by-page list of orders. onBindViewHolder fills the code, date, customer, total,
 * employee and store, and attaches a tap that reports the bound order. Binding the final row also
 * calls OnLastPosition with that position. The caller is expected to append more orders to the
 * same list and notify the adapter, which lengthens the list so the next page's last row triggers
 * again.
 */
package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.model.Order;

import java.util.List;

/**
 * Order rows over the caller's list (the caller refills that same list). A tap reports the order;
 * binding the last row asks the caller for the next page.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    private List<Order> orders;
    private OnOrderChoose onOrderChoose;
    /**
     * Optional paging callback. When it is null, reaching the end of the list loads nothing.
     */
    private OnLastPosition onLastPosition;

    public OrderAdapter(List<Order> orders) {
        this.orders = orders;
    }

    public void setOnOrderChoose(OnOrderChoose onOrderChoose) {
        this.onOrderChoose = onOrderChoose;
    }

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The order object is captured for the click listener, so a tap reports the order this
        // holder was last bound to.
        final Order order = orders.get(position);
        holder.tvOrderCode.setText(order.getOrder_code());
        holder.tvDate.setText(Application.getInstance().formatDateTime(order.getDate_created()));
        holder.tvCustomer.setText(order.getBilling_name());
        holder.tvTotal.setText(Application.getInstance().formatCurrency(order.getTotal()));
        holder.tvEmployee.setText(order.getEmployee_name());
        holder.tvStore.setText(order.getStore_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderChoose != null) onOrderChoose.OnOrderChoose(order);
            }
        });
        // Example: with 20 orders, binding position 19 fires the callback with 19. It fires on
        // every bind of that row, so scrolling back and forth can call it again. An empty list
        // binds nothing and never fires it.
        if (position == getItemCount() - 1 && onLastPosition != null) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public interface OnOrderChoose {
        void OnOrderChoose(Order order);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderCode;
        TextView tvDate;
        TextView tvCustomer;
        TextView tvTotal;
        TextView tvEmployee;
        TextView tvStore;

        ViewHolder(View view) {
            super(view);
            tvOrderCode = view.findViewById(R.id.tvOrderCode);
            tvDate = view.findViewById(R.id.tvDate);
            tvCustomer = view.findViewById(R.id.tvCustomer);
            tvTotal = view.findViewById(R.id.tvTotal);
            tvEmployee = view.findViewById(R.id.tvEmployee);
            tvStore = view.findViewById(R.id.tvStore);
        }
    }
}
