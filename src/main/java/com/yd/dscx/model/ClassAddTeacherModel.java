/*
 * Holds one teacher's id, username, mobile and teacher_position as strings, with plain getters and
 * setters and no checks.
 */
package com.yd.dscx.model;

public class ClassAddTeacherModel {
    private String id;
    private String username;
    private String mobile;
    /**
     * Free text; nothing here limits it to a fixed set of values, and it is null until set.
     */
    private String teacher_position;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTeacher_position() {
        return teacher_position;
    }

    public void setTeacher_position(String teacher_position) {
        this.teacher_position = teacher_position;
    }
}
