package com.yd.dscx.model;

import java.io.Serializable;

/**
 * A headmaster of the school who can approve a leave (getPrincipalList); handed back from
 * LeaveSelApproverActivity as the "model" extra.
 */
public class PrincipalListModel implements Serializable {
    private String id;
    private String username;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
