/*
 * Carries the signed-in account's data as eleven String fields, each with a plain getter and
 * setter and no checks, so any field that is never set stays null.
 */
package com.yd.dscx.model;

public class UserBean {
    private String id;
    /**
     * The token is stored exactly as given; nothing here checks, refreshes or expires it.
     */
    private String token;
    /**
     * A String rather than an enum, so the class puts no limit on its values.
     */
    private String type;
    private String account;
    private String username;
    private String avatar;
    private String school_id;
    private String school_name;
    /**
     * st_id and student_name are separate fields beside the account's own id and username, so
     * setting one pair leaves the other untouched.
     */
    private String st_id;
    private String student_name;
    /**
     * Also a String, so any arithmetic on it needs parsing by the caller.
     */
    private String integral;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSt_id() {
        return st_id;
    }

    public void setSt_id(String st_id) {
        this.st_id = st_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
