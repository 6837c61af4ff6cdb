/*
 * Turns each IODetailStat, whose counts arrive as strings, into an item_product_in_out row. The
 * strings are parsed with Application.convertStringToNumber and the results are shown with
 * formatCurrency. Opening, in, out and closing are worked out afresh on every bind, and nothing is
 * cached. The avatar path is prefixed before PicassoUtils loads it, and the only listener is the
 * optional last-row callback.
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
import com.elrevan.model.IODetailStat;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

/**
 * Stock in/out rows over the caller's list: opening (openInput - openOutput), in, out and closing
 * (opening - out + in), the same arithmetic as the page's totals. Binding the last row asks the
 * caller for the next page.
 */
public class ProductInOutTradeAdapter extends RecyclerView.Adapter<ProductInOutTradeAdapter.ViewHolder> {
    private List<IODetailStat> items;
    private OnLastPosition onLastPosition;

    public ProductInOutTradeAdapter(List<IODetailStat> items) {
        this.items = items;
    }

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_in_out, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Application is fetched once per bind and reused for all the conversions and formatting
        // below.
        IODetailStat item = items.get(position);
        Application app = Application.getInstance();
        // The opening balance is the opening input minus the opening output; for example,
        // openInput "120" and openOutput "20" give 100.
        long open = app.convertStringToNumber(item.getOpenInput()) - app.convertStringToNumber(item.getOpenOutput());
        long input = app.convertStringToNumber(item.getCountInput());
        long output = app.convertStringToNumber(item.getCountOutput());
        holder.tvName.setText(item.getName());
        holder.tvCode.setText(holder.itemView.getContext().getString(R.string.catalog_code, item.getCode()));
        holder.tvOpen.setText(app.formatCurrency(open));
        holder.tvInput.setText(app.formatCurrency(input));
        holder.tvOutput.setText(app.formatCurrency(output));
        // Closing is opening minus out plus in; with open 100, input 30 and output 45, the row
        // shows 85.
        holder.tvClose.setText(app.formatCurrency(open - output + input));
        // The avatar comes as a path relative to the file server, like the other models' avatars.
        String avatar = item.getAvatar() == null || item.getAvatar().isEmpty() ? "" : app.getConfig().getFile() + item.getAvatar();
        // When there is no avatar, an empty string is passed rather than the bare server prefix;
        // no_thumb serves as both placeholder and error image.
        PicassoUtils.with(holder.itemView.getContext(), avatar, R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        // Asks for the next page on each bind of the final row, which can repeat for one position
        // when that row is rebound.
        if (position == getItemCount() - 1 && onLastPosition != null) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvCode;
        TextView tvOpen;
        TextView tvInput;
        TextView tvOutput;
        TextView tvClose;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvCode = view.findViewById(R.id.tvCode);
            tvOpen = view.findViewById(R.id.tvOpen);
            tvInput = view.findViewById(R.id.tvInput);
            tvOutput = view.findViewById(R.id.tvOutput);
            tvClose = view.findViewById(R.id.tvClose);
        }
    }
}
