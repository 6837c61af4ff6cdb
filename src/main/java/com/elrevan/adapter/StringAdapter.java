package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.R;

import java.util.List;

/**
 * Rows of plain strings for the list popups. A tap reports the string and its index in the list
 * the caller passed.
 */
public class StringAdapter extends RecyclerView.Adapter<StringAdapter.ViewHolder> {

    public interface OnStringChooserListener {
        void onStringChoose(String content, int position);
    }

    private List<String> contents;
    private OnStringChooserListener onStringChooserListener;

    public StringAdapter(List<String> contents) {
        this.contents = contents;
    }

    public void setOnStringChooserListener(OnStringChooserListener onStringChooserListener) {
        this.onStringChooserListener = onStringChooserListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_string, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvContent.setText(contents.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (onStringChooserListener != null && index != RecyclerView.NO_POSITION) {
                    onStringChooserListener.onStringChoose(contents.get(index), index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }
}
