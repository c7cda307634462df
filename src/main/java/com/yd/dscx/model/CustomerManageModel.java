/*
 * Holds one customer record: id, username, mobile, parent name, a status text, an appointment time
 * and an add time. All are strings, with getters and setters and no validation.
 */
package com.yd.dscx.model;

public class CustomerManageModel {
    private String id;
    private String username;
    private String mobile;
    private String parent_name;
    /**
     * Only a text form of the status is kept; there is no numeric status field beside it.
     */
    private String status_text;
    /**
     * Both times are plain strings, so parsing, formatting and comparing them are left to callers.
     */
    private String appointment_time;
    private String add_time;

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

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
