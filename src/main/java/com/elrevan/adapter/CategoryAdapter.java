package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.R;
import com.elrevan.model.ProductCategory;

import java.util.List;

/**
 * Product category names for the category popup; a tap reports the category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private List<ProductCategory> categories;
    private OnCategoryChooser onCategoryChooser;

    public CategoryAdapter(List<ProductCategory> categories) {
        this.categories = categories;
    }

    public void setOnCategoryChooser(OnCategoryChooser onCategoryChooser) {
        this.onCategoryChooser = onCategoryChooser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_string, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProductCategory category = categories.get(position);
        holder.tvContent.setText(category.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCategoryChooser != null) onCategoryChooser.onCategoryChooser(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public interface OnCategoryChooser {
        void onCategoryChooser(ProductCategory productCategory);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
        }
    }
}
