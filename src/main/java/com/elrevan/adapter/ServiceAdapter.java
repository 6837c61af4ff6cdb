package com.elrevan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.Service;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

/**
 * Service rows (name, code, duration, price) over the caller's list; a tap reports the service.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {
    private List<Service> services;
    private OnServiceChoose onServiceChoose;

    public ServiceAdapter(List<Service> services) {
        this.services = services;
    }

    public void setOnServiceChoose(OnServiceChoose onServiceChoose) {
        this.onServiceChoose = onServiceChoose;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Service service = services.get(position);
        Context context = holder.itemView.getContext();
        holder.tvName.setText(service.getName());
        holder.tvCode.setText(context.getString(R.string.catalog_code, service.getCode()));
        holder.tvTime.setText(context.getString(R.string.catalog_duration, service.getDuration()));
        holder.tvPrice.setText(Application.getInstance().formatCurrency(service.getPrice()));
        PicassoUtils.with(context, service.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onServiceChoose != null) onServiceChoose.onSuccess(service);
            }
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public interface OnServiceChoose {
        void onSuccess(Service service);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvCode;
        TextView tvTime;
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvCode = view.findViewById(R.id.tvCode);
            tvTime = view.findViewById(R.id.tvTime);
            tvPrice = view.findViewById(R.id.tvPrice);
        }
    }
}
