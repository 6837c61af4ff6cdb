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
import com.elrevan.model.Package;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

/**
 * Package rows (name, code, number of uses, price) over the caller's list; a tap reports the
 * package.
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {
    private List<Package> packages;
    private OnPackageChoose onPackageChoose;

    public PackageAdapter(List<Package> packages) {
        this.packages = packages;
    }

    public void setOnPackageChoose(OnPackageChoose onPackageChoose) {
        this.onPackageChoose = onPackageChoose;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Package packageItem = packages.get(position);
        Context context = holder.itemView.getContext();
        holder.tvName.setText(packageItem.getName());
        holder.tvCode.setText(context.getString(R.string.catalog_code, packageItem.getCode()));
        holder.tvQuantity.setText(context.getString(R.string.catalog_sessions, packageItem.getQuantity()));
        holder.tvPrice.setText(Application.getInstance().formatCurrency(packageItem.getPrice()));
        PicassoUtils.with(context, packageItem.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPackageChoose != null) onPackageChoose.onChoose(packageItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public interface OnPackageChoose {
        void onChoose(Package packageChoose);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvCode;
        TextView tvQuantity;
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvCode = view.findViewById(R.id.tvCode);
            tvQuantity = view.findViewById(R.id.tvQuantity);
            tvPrice = view.findViewById(R.id.tvPrice);
        }
    }
}
