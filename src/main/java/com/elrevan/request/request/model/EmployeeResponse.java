/*
 * A paged answer of Employee items, with total, limit and offset inherited from BaseRequestModel
 * and a getter that guards against a missing list.
 */
package com.elrevan.request.request.model;

import com.elrevan.model.Employee;

import java.util.ArrayList;
import java.util.List;

public class EmployeeResponse extends BaseRequestModel {

    private List<Employee> items;

    /**
     * Never returns null: a missing list gives a new empty list.
     */
    public List<Employee> getItems() {
        return items == null ? new ArrayList<Employee>() : items;
    }
}
