/*
 * Shows customer groups in a RecyclerView over the caller's list, each with its name and a colour
 * swatch parsed from the group's colour string, and reports a tapped group to an optional
 * listener.
 */
package com.elrevan.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.R;
import com.elrevan.model.CustomerType;

import java.util.List;

/**
 * Customer groups with their colour; a tap reports the group.
 */
public class CustomerGroupAdapter extends RecyclerView.Adapter<CustomerGroupAdapter.ViewHolder> {
    private List<CustomerType> customerTypes;
    private OnCustomerGroupChooserListener onCustomerGroupChooserListener;

    public CustomerGroupAdapter(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    public void setOnCustomerGroupChooserListener(OnCustomerGroupChooserListener onCustomerGroupChooserListener) {
        this.onCustomerGroupChooserListener = onCustomerGroupChooserListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CustomerType customerType = customerTypes.get(position);
        holder.tvName.setText(customerType.getName());
        // Default first, so an unusable colour string leaves the swatch in the default colour.
        int color = holder.itemView.getResources().getColor(R.color.customer_group_default);
        try {
            // "#4CAF50" parses to that colour; an empty, null or unknown string throws, and the
            // empty catch keeps the default.
            color = Color.parseColor(customerType.getColor());
        } catch (Exception e) {
        }
        // Set on every bind so that a recycled row never keeps another group's swatch.
        holder.vColor.setBackgroundColor(color);
        // A new listener per bind captures this row's group; with no listener set, a tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomerGroupChooserListener != null)
                    onCustomerGroupChooserListener.onCustomerGroupChoose(customerType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return customerTypes.size();
    }

    public interface OnCustomerGroupChooserListener {
        void onCustomerGroupChoose(CustomerType customerType);
    }

    /**
     * Caches the swatch and name views once per created row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View vColor;
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            vColor = view.findViewById(R.id.vColor);
            tvName = view.findViewById(R.id.tvName);
        }
    }
}
