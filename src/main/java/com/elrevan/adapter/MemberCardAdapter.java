/*
 * Fills one item_member_card row per MemberCard. The name and note are set as they are; code,
 * price and value go through catalog string resources. Price and value are first formatted with
 * Application.formatCurrency. There are no listeners and only one view type.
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
import com.elrevan.model.MemberCard;

import java.util.List;

/**
 * Member-card category rows (name, code, price, value, note) over the caller's list; display only.
 */
public class MemberCardAdapter extends RecyclerView.Adapter<MemberCardAdapter.ViewHolder> {
    private List<MemberCard> cards;

    public MemberCardAdapter(List<MemberCard> cards) {
        this.cards = cards;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberCard card = cards.get(position);
        Context context = holder.itemView.getContext();
        holder.tvName.setText(card.getName());
        // The code, price and value lines use the same catalog_* format strings, each with the
        // value as its one argument.
        holder.tvCode.setText(context.getString(R.string.catalog_code, card.getCode()));
        holder.tvPrice.setText(context.getString(R.string.catalog_price, Application.getInstance().formatCurrency(card.getPrice())));
        holder.tvValue.setText(context.getString(R.string.catalog_value, Application.getInstance().formatCurrency(card.getValue())));
        // The note is set even when it is empty or null. Unlike the customer-package rows, the
        // view is never hidden.
        holder.tvNote.setText(card.getNote());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCode;
        TextView tvPrice;
        TextView tvValue;
        TextView tvNote;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvCode = view.findViewById(R.id.tvCode);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvValue = view.findViewById(R.id.tvValue);
            tvNote = view.findViewById(R.id.tvNote);
        }
    }
}
