/*
 * Holds one comment on a task as received, all as text. It builds the avatar address from the
 * app's current file-server setting each time it is read.
 */
package com.elrevan.model;

import com.elrevan.Application;

/**
 * A comment on a task; employee_name and avatar are those of its author.
 */
public class TaskComment {
    private String id;
    private String task_id;
    private String creator_id;
    private String employee_name;
    private String avatar;
    private String content;
    private String date_created;

    /**
     * Every field starts as empty text rather than null.
     */
    public TaskComment() {
        this.id = "";
        this.task_id = "";
        this.creator_id = "";
        this.employee_name = "";
        this.avatar = "";
        this.content = "";
        this.date_created = "";
    }

    public String getId() {
        return id;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getContent() {
        return content;
    }

    public String getDate_created() {
        return date_created;
    }

    /**
     * The stored relative path prefixed with the file server base (Config.getFile() ends in "/");
     * null gives "".
     */
    public String getAvatar() {
        // The config is read on every call, so a changed file base takes effect right away; for
        // example, base B plus stored path "x.jpg" gives B + "x.jpg".
        return avatar == null ? "" : Application.getInstance().getConfig().getFile() + avatar;
    }
}
