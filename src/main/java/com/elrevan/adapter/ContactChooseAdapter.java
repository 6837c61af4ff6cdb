/*
 * Lets the user pick employees from the caller's list. The selection lives in each Employee's
 * isChoosed flag, not in the adapter, so it stays with the object across rebinding and paging; the
 * adapter only draws that flag and forwards taps. Name, second line and avatar are bound as in
 * ContactAdapter.
 */
package com.elrevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.R;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.model.Employee;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Employee rows with a check mark read from Employee.isChoosed(). A tap only reports the employee:
 * the listener toggles the mark and refreshes the list. Binding the last row asks for the next page.
 */
public class ContactChooseAdapter extends RecyclerView.Adapter<ContactChooseAdapter.ViewHolder> {
    /**
     * Held by reference, so the flags the listener sets on these employees are what the next bind
     * draws.
     */
    private List<Employee> employees;
    private OnEmployeeSelectListener onEmployeeSelectListener;
    private OnLastPosition onLastPosition;

    public ContactChooseAdapter(List<Employee> employees) {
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
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Employee employee = employees.get(position);
        holder.tvName.setText(employee.getFullname());
        // Reuses ContactAdapter's package-private describe, so both classes must stay in this
        // package.
        holder.tvPosition.setText(ContactAdapter.describe(employee));
        // Both states are set on every bind; setting only the checked image would leave a stale
        // mark on a recycled row.
        holder.ivCheck.setImageResource(employee.isChoosed() ? R.drawable.icon_round_check_true : R.drawable.icon_round_check_false);
        PicassoUtils.with(holder.itemView.getContext(), employee.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmployeeSelectListener != null) onEmployeeSelectListener.onSelected(employee);
            }
        });
        // Fires each time the last row is bound, for example at position 14 with 15 employees, and
        // can fire again when a toggle refreshes the list while that row is on screen.
        if (position == getItemCount() - 1 && onLastPosition != null) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    public interface OnEmployeeSelectListener {
        void onSelected(Employee employee);
    }

    /**
     * Caches the row's four views so that each bind avoids findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivAvatar;
        TextView tvName;
        TextView tvPosition;
        ImageView ivCheck;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvPosition = view.findViewById(R.id.tvPosition);
            ivCheck = view.findViewById(R.id.ivCheck);
        }
    }
}
