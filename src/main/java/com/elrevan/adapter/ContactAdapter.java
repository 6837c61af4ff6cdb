/*
 * Shows the employee directory in a RecyclerView over the caller's list. Each bind fills name,
 * phone and avatar, builds the second line with describe (which ContactChooseAdapter reuses), and
 * sets a fresh click listener that reports the row's employee if a listener is set.
 */
package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.R;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.model.Employee;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Employee rows (avatar, name, position / department / store, phone) over the caller's list,
 * which the caller refills in place. A tap reports the employee; binding the last row asks the
 * caller for the next page.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    private List<Employee> employees;
    private OnEmployeeSelectListener onEmployeeSelectListener;
    private OnLastPosition onLastPosition;

    /**
     * The list is kept by reference; changes the caller makes appear after it notifies the
     * adapter.
     */
    public ContactAdapter(List<Employee> employees) {
        this.employees = employees;
    }

    public void setOnEmployeeSelectListener(OnEmployeeSelectListener onEmployeeSelectListener) {
        this.onEmployeeSelectListener = onEmployeeSelectListener;
    }

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the click listener captures this row's employee; the listener is replaced
        // on every bind because holders are recycled.
        final Employee employee = employees.get(position);
        holder.tvName.setText(employee.getFullname());
        holder.tvPosition.setText(describe(employee));
        holder.tvPhone.setText(employee.getPhone());
        PicassoUtils.with(holder.itemView.getContext(), employee.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmployeeSelectListener != null) onEmployeeSelectListener.onSelected(employee);
            }
        });
        // With 30 employees this fires when position 29 is bound, and again whenever that row is
        // rebound, so the same position can be reported more than once.
        if (position == getItemCount() - 1 && onLastPosition != null) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    /**
     * "position - department - store", leaving out the empty parts.
     */
    static String describe(Employee employee) {
        String text = "";
        for (String part : new String[]{employee.getPosition_name(), employee.getDepartment_name(), employee.getStore_name()}) {
            if (part != null && !part.isEmpty()) {
                // The separator goes in only once text already holds a part: position "Manager",
                // no department and store "Central" give "Manager - Central", and three empty
                // parts give an empty string.
                text += (text.isEmpty() ? "" : " - ") + part;
            }
        }
        return text;
    }

    public interface OnEmployeeSelectListener {
        void onSelected(Employee employee);
    }

    /**
     * Caches the row's four views so that each bind skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivAvatar;
        TextView tvName;
        TextView tvPosition;
        TextView tvPhone;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvPosition = view.findViewById(R.id.tvPosition);
            tvPhone = view.findViewById(R.id.tvPhone);
        }
    }
}
