/*
 * Shows customers in a RecyclerView over the caller's list, kept by reference. Each bind fills the
 * text fields, formats the birthday, colours the group name with the group's own colour or a
 * default, loads the avatar and sets a fresh click listener. Binding the final row calls the
 * paging callback.
 */
package com.elrevan.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.model.Customer;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

/**
 * Customer rows over the caller's list (the caller refills that same list). A tap reports the
 * customer; binding the last row asks the caller for the next page.
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {
    private List<Customer> customers;
    private OnCustomerChoose onCustomerChoose;
    private OnLastPosition onLastPosition;

    public CustomerAdapter(List<Customer> customers) {
        this.customers = customers;
    }

    public void setOnCustomerChoose(OnCustomerChoose onCustomerChoose) {
        this.onCustomerChoose = onCustomerChoose;
    }

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the click listener reports the customer shown when this row was bound.
        final Customer customer = customers.get(position);
        holder.tvName.setText(customer.getFullname());
        holder.tvCode.setText(customer.getCode());
        holder.tvPhone.setText(customer.getPhone());
        // A null birthday is turned into an empty string before formatting, so formatDate never
        // receives null.
        holder.tvBirthDate.setText(Application.getInstance().formatDate(customer.getBirthday() == null ? "" : customer.getBirthday()));
        holder.tvCustomerGroup.setText(customer.getCustomer_type_name());
        // The default is read first, so that any failure below leaves it in place.
        int color = holder.itemView.getResources().getColor(R.color.customer_group_default);
        try {
            // Color.parseColor accepts forms such as "#FF5722" or "#80FF5722"; an unknown string
            // throws IllegalArgumentException and null fails as well, and in either case the empty
            // catch keeps the default.
            color = Color.parseColor(customer.getCustomer_type_color());
        } catch (Exception e) {
        }
        // Set on every bind, including the default, so a recycled row does not keep the previous
        // customer's colour.
        holder.tvCustomerGroup.setTextColor(color);
        PicassoUtils.with(holder.itemView.getContext(), customer.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomerChoose != null) onCustomerChoose.onCustomer(customer);
            }
        });
        // With 50 customers, binding position 49 calls the callback, and so does every later
        // rebinding of that row.
        if (position == getItemCount() - 1 && onLastPosition != null) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    public interface OnCustomerChoose {
        void onCustomer(Customer customer);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvCode;
        TextView tvPhone;
        TextView tvBirthDate;
        TextView tvCustomerGroup;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvCode = view.findViewById(R.id.tvCode);
            tvPhone = view.findViewById(R.id.tvPhone);
            tvBirthDate = view.findViewById(R.id.tvBirthDate);
            tvCustomerGroup = view.findViewById(R.id.tvCustomerGroup);
        }
    }
}
