package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.R;
import com.elrevan.model.Department;

import java.util.List;

/**
 * One row per department name; a tap reports the department.
 */
public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.ViewHolder> {
    private List<Department> departments;
    private OnDepartmentChooserListener onDepartmentChooserListener;

    public DepartmentAdapter(List<Department> departments) {
        this.departments = departments;
    }

    public void setOnDepartmentChooserListener(OnDepartmentChooserListener onDepartmentChooserListener) {
        this.onDepartmentChooserListener = onDepartmentChooserListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_string, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Department department = departments.get(position);
        holder.tvContent.setText(department.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDepartmentChooserListener != null) onDepartmentChooserListener.onDepartmentChoose(department);
            }
        });
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    public interface OnDepartmentChooserListener {
        void onDepartmentChoose(Department department);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
        }
    }
}
