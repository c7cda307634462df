/*
 * Holds one entry with student and parent names, mobile, channel and sale names, an add time, a
 * status with its text, and a list of ContactRecordsBean entries. Each ContactRecordsBean has a
 * time, content, type and username. Both classes are Serializable, so the whole entry, list
 * included, can be written by Java serialization. Getters and setters only store and return
 * values; the contact list is kept by reference and is null until set.
 */
package com.yd.dscx.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class members. Changing
 * the fields breaks reading copies serialized before the change.
 */
public class DropAuditModel implements Serializable {
    private String id;
    private String student_name;
    private String parent_name;
    private String mobile;
    private String channel_title;
    private String sale_name;
    private String add_time;
    /**
     * Kept as a string here, unlike the int status in AskForLeaveModel, so comparisons must be
     * made against string values.
     */
    private String status;
    private String status_text;
    /**
     * Serializing this object also serializes the list and each of its elements. That works
     * because ContactRecordsBean implements Serializable; a list implementation that is not
     * serializable would fail with NotSerializableException.
     */
    private List<ContactRecordsBean> contact_records;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChannel_title() {
        return channel_title;
    }

    public void setChannel_title(String channel_title) {
        this.channel_title = channel_title;
    }

    public String getSale_name() {
        return sale_name;
    }

    public void setSale_name(String sale_name) {
        this.sale_name = sale_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public List<ContactRecordsBean> getContact_records() {
        return contact_records;
    }

    public void setContact_records(List<ContactRecordsBean> contact_records) {
        this.contact_records = contact_records;
    }

    public static class ContactRecordsBean implements Serializable {
        private String add_time;
        private String content;
        private String type;
        private String username;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
