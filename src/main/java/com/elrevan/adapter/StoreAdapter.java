package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.R;
import com.elrevan.model.Store;

import java.util.List;

/**
 * Store names for the store popup. The blank first store of Application.getStores() shows its
 * name "Tất cả" and stands for the whole company.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {

    public interface OnStoreChooserListener {
        void onStoreChoose(Store store);
    }

    private List<Store> stores;
    private OnStoreChooserListener onStoreChooserListener;

    public StoreAdapter(List<Store> stores) {
        this.stores = stores;
    }

    public void setOnStoreChooserListener(OnStoreChooserListener onStoreChooserListener) {
        this.onStoreChooserListener = onStoreChooserListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_string, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvContent.setText(stores.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (onStoreChooserListener != null && index != RecyclerView.NO_POSITION) {
                    onStoreChooserListener.onStoreChoose(stores.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }
}
