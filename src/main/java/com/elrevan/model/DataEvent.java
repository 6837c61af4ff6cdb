/*
 * Carries one chat message in both directions. For an outgoing message, code sets the group,
 * creator and message through the setters, then getMessageData packs those three fields into the
 * JSON sent on the socket. Incoming or listed messages also fill id, created_at, fullname and
 * avatar, which have only getters. getAvatar prefixes the file server base the same way the
 * catalogue items do.
 */
package com.elrevan.model;

import com.elrevan.Application;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat message: sent on the socket as "send" and received as "message", and listed by
 * GET /chat/message/{groupId}. fullname and avatar are those of its creator.
 */
public class DataEvent {
    private String id;
    private String group_id;
    private String creator_id;
    private String message;
    private String created_at;
    private String fullname;
    private String avatar;

    public DataEvent() {
        this.id = "";
        this.group_id = "";
        this.creator_id = "";
        this.message = "";
        this.created_at = "";
        this.fullname = "";
        this.avatar = "";
    }

    /**
     * The payload of the socket event "send": group_id, creator_id and message.
     */
    public JSONObject getMessageData() {
        // A new JSONObject is built on each call, so changes made through the setters show up in
        // the next payload.
        JSONObject object = new JSONObject();
        // Any JSONException is swallowed, so the caller always gets an object holding whatever
        // keys were put before the failure.
        try {
            object.put("group_id", group_id);
            object.put("creator_id", creator_id);
            object.put("message", message);
        } catch (JSONException e) {
        }
        return object;
    }

    public String getId() {
        return id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getFullname() {
        return fullname;
    }

    /**
     * The stored relative path prefixed with the file server base (Config.getFile() ends in "/");
     * null gives "".
     */
    public String getAvatar() {
        return avatar == null ? "" : Application.getInstance().getConfig().getFile() + avatar;
    }
}
