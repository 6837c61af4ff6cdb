package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.R;
import com.elrevan.model.Region;

import java.util.List;

/**
 * Region names; a tap reports the region.
 */
public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {
    private List<Region> regions;
    private OnRegionChooserListener onRegionChooserListener;

    public RegionAdapter(List<Region> regions) {
        this.regions = regions;
    }

    public void setOnRegionChooserListener(OnRegionChooserListener onRegionChooserListener) {
        this.onRegionChooserListener = onRegionChooserListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_string, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Region region = regions.get(position);
        holder.tvContent.setText(region.getRegion_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRegionChooserListener != null) onRegionChooserListener.onRegionChoose(region);
            }
        });
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    public interface OnRegionChooserListener {
        void onRegionChoose(Region region);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
        }
    }
}
