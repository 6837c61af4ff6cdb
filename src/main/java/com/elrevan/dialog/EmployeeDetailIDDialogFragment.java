package com.elrevan.dialog;

/**
 * The employee detail dialog under the name its checked-in binding, EmployeeDetailIDDialogFragment_ViewBinding,
 * targets field for field; nothing opens it by this name.
 */
public class EmployeeDetailIDDialogFragment extends EmployeeDetailDialogFragment {
}
