/*
 * Holds one student list row as st_id, username and school name strings.
 */
package com.yd.dscx.model;

public class StudentListModel {
    /**
     * The key field here is st_id rather than id, so its accessors are getSt_id and setSt_id.
     */
    private String st_id;
    private String username;
    private String school_name;

    public String getSt_id() {
        return st_id;
    }

    public void setSt_id(String st_id) {
        this.st_id = st_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
