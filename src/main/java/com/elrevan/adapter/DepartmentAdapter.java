/*
 * Adapts NameAdapter to departments. getName supplies the text for each row, and a tap arrives in
 * onChoose, which passes the department on to the listener set afterwards.
 */
package com.elrevan.adapter;

import com.elrevan.model.Department;

import java.util.List;

/**
 * One row per department name; a tap reports the department.
 */
public class DepartmentAdapter extends NameAdapter<Department> {
    private OnDepartmentChooserListener onDepartmentChooserListener;

    public DepartmentAdapter(List<Department> departments) {
        super(departments);
    }

    public void setOnDepartmentChooserListener(OnDepartmentChooserListener onDepartmentChooserListener) {
        this.onDepartmentChooserListener = onDepartmentChooserListener;
    }

    @Override
    protected String getName(Department department) {
        return department.getName();
    }

    @Override
    protected void onChoose(Department department, int position) {
        // The position is dropped here, and with no listener set a tap does nothing.
        if (onDepartmentChooserListener != null) onDepartmentChooserListener.onDepartmentChoose(department);
    }

    public interface OnDepartmentChooserListener {
        void onDepartmentChoose(Department department);
    }
}
