package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.R;
import com.elrevan.model.Position;

import java.util.List;

/**
 * One row per position (or employee type, also a Position); a tap reports it. The callback is
 * named onDepartmentChoose, as its callers implement it.
 */
public class PositionAdapter extends RecyclerView.Adapter<PositionAdapter.ViewHolder> {
    private List<Position> positions;
    private OnPositionChooserListener onPositionChooserListener;

    public PositionAdapter(List<Position> positions) {
        this.positions = positions;
    }

    public void setOnPositionChooserListener(OnPositionChooserListener onPositionChooserListener) {
        this.onPositionChooserListener = onPositionChooserListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_string, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Position item = positions.get(position);
        holder.tvContent.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPositionChooserListener != null) onPositionChooserListener.onDepartmentChoose(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    public interface OnPositionChooserListener {
        void onDepartmentChoose(Position position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
        }
    }
}
