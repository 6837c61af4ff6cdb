/*
 * Turns each CustomerPackage in a caller-owned list into one item_customer_package row, with no
 * listeners and no view types. onCreateViewHolder inflates the row and ViewHolder looks up its six
 * text views once. onBindViewHolder then fills those views from the item at the bound position.
 * Quantity and both dates go through string resources that take the value as an argument, and the
 * dates are first passed through Application.formatDate.
 */
package com.elrevan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.CustomerPackage;

import java.util.List;

/**
 * A customer's packages (bought or used): name, code, quantity, dates and note. Display only.
 */
public class CustomerPackageAdapter extends RecyclerView.Adapter<CustomerPackageAdapter.ViewHolder> {
    /**
     * Held by reference, so the caller can change the list, but the caller must then notify the
     * adapter before the rows change.
     */
    private List<CustomerPackage> items;

    public CustomerPackageAdapter(List<CustomerPackage> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_package, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomerPackage item = items.get(position);
        Context context = holder.itemView.getContext();
        holder.tvName.setText(item.getName());
        holder.tvCode.setText(item.getCode());
        holder.tvQuantity.setText(context.getString(R.string.customer_package_quantity, item.getQuantity()));
        // A null creation date is swapped for an empty string before formatDate sees it, so
        // formatDate never gets null; the expiry line below does the same.
        holder.tvDateCreated.setText(context.getString(R.string.customer_package_date, Application.getInstance().formatDate(item.getDate_created() == null ? "" : item.getDate_created())));
        holder.tvDateExpire.setText(context.getString(R.string.customer_package_expire, Application.getInstance().formatDate(item.getDate_expire() == null ? "" : item.getDate_expire())));
        holder.tvNote.setText(item.getNote());
        // Both branches set the visibility on every bind, so a recycled row that showed a note
        // earlier is hidden again when the new item's note is null or empty.
        holder.tvNote.setVisibility(item.getNote() == null || item.getNote().equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCode;
        TextView tvQuantity;
        TextView tvDateCreated;
        TextView tvDateExpire;
        TextView tvNote;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvCode = view.findViewById(R.id.tvCode);
            tvQuantity = view.findViewById(R.id.tvQuantity);
            tvDateCreated = view.findViewById(R.id.tvDateCreated);
            tvDateExpire = view.findViewById(R.id.tvDateExpire);
            tvNote = view.findViewById(R.id.tvNote);
        }
    }
}
