/*
 * Extends a task with resolved lists of follower and assignee employees, customers and labels,
 * alongside the base task's string fields. Its three constructors differ in where the base fields
 * come from: explicit arguments, Task's all-empty defaults, or a Parcel read through Task's Parcel
 * constructor.
 */
package com.elrevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskDetail extends Task implements Parcelable {
    /**
     * Lists are stored as given, not copied, so changes the caller makes to a passed list show up
     * through the getters.
     */
    private List<Employee> follower_data,assignee_data;
    private List<Customer> customer_data;
    private List<TaskLabel> label_data;

    public TaskDetail(String id, String company_id,String status, String title, String followers, String priority, String creator_id, String assignees, String due_date, String content, String customers, String label, String date_created, String date_modified, String date_responsed, String modifier_id, String employee_name,List<Employee> follower_data, List<Employee> assignee_data, List<Customer> customer_data, List<TaskLabel> label_data) {
        super( id,  company_id,  status,  title,  followers,  priority,  creator_id,  assignees,  due_date,  content,  customers,  label,  date_created,  date_modified,  date_responsed,  modifier_id,  employee_name);
        this.follower_data = follower_data;
        this.assignee_data = assignee_data;
        this.customer_data = customer_data;
        this.label_data = label_data;
    }

    /**
     * Calls Task's no-argument constructor implicitly, so all base fields start as "" and only the
     * lists are set.
     */
    public TaskDetail(List<Employee> follower_data, List<Employee> assignee_data, List<Customer> customer_data, List<TaskLabel> label_data) {
        this.follower_data = follower_data;
        this.assignee_data = assignee_data;
        this.customer_data = customer_data;
        this.label_data = label_data;
    }

    /**
     * Reads only the base task fields from the parcel, in Task's order; the four lists come from
     * the arguments and are not read from the parcel.
     */
    public TaskDetail(Parcel in, List<Employee> follower_data, List<Employee> assignee_data, List<Customer> customer_data, List<TaskLabel> label_data) {
        super(in);
        this.follower_data = follower_data;
        this.assignee_data = assignee_data;
        this.customer_data = customer_data;
        this.label_data = label_data;
    }

    public List<Employee> getFollower_data() {
        return follower_data;
    }

    public void setFollower_data(List<Employee> follower_data) {
        this.follower_data = follower_data;
    }

    public List<Employee> getAssignee_data() {
        return assignee_data;
    }

    public void setAssignee_data(List<Employee> assignee_data) {
        this.assignee_data = assignee_data;
    }

    public List<Customer> getCustomer_data() {
        return customer_data;
    }

    public void setCustomer_data(List<Customer> customer_data) {
        this.customer_data = customer_data;
    }

    public List<TaskLabel> getLabel_data() {
        return label_data;
    }

    public void setLabel_data(List<TaskLabel> label_data) {
        this.label_data = label_data;
    }
}
