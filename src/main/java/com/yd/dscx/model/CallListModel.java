/*
 * One row of a selectable list: id, username, class title and mobile, plus a sel flag.
 */
package com.yd.dscx.model;

public class CallListModel {
    private String id;
    private String username;
    private String class_title;
    private String mobile;
    /**
     * A boolean that starts false and changes only through setSel, unlike the four string fields,
     * which stay null until set.
     */
    private boolean sel;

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

    public String getClass_title() {
        return class_title;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
