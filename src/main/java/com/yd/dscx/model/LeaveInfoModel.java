/*
 * Holds one leave request with its applicant, time range, matter, a numeric status and its title,
 * an operation_type, and a list of ListBean steps. Each ListBean records a submitter and a
 * verifier by name and avatar, a status title, verify, create and pin times, reasons, and two
 * flags, first and recordLocation. No code here fills the flags: they start false and change only
 * through their setters. Every other field is stored and returned exactly as set.
 */
package com.yd.dscx.model;

import java.util.List;

public class LeaveInfoModel {
    private String username;
    /**
     * ListBean has its own sub_avatar. The two are separate fields, and nothing keeps them equal.
     */
    private String sub_avatar;
    private String start_time;
    private String end_time;
    private String matter;
    /**
     * status and status_title are set independently; this class never derives one from the other.
     */
    private int status;
    private String status_title;
    /**
     * 0 until set; this class does not define its values.
     */
    private int operation_type;
    /**
     * Null until set. The list is stored by reference, so any change made through the returned
     * list is seen by every holder of that reference.
     */
    private List<ListBean> list;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSub_avatar() {
        return sub_avatar;
    }

    public void setSub_avatar(String sub_avatar) {
        this.sub_avatar = sub_avatar;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public int getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(int operation_type) {
        this.operation_type = operation_type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String sub_name;
        private String sub_avatar;
        private String verify_name;
        private String verify_avatar;
        private String status_title;
        private String verify_time;
        private String create_time;
        private String reason;
        /**
         * pin_reason and pin_time form a pair separate from reason and verify_time, and each is
         * null until set.
         */
        private String pin_reason;
        private String pin_time;
        /**
         * Unlike the string fields above, this is a boolean that starts false. An entry built
         * without calling setFirst therefore reads as not first.
         */
        private boolean first;
        /**
         * Stays false until setRecordLocation is called; nothing in this class sets it from the
         * other fields.
         */
        private boolean recordLocation;

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getSub_avatar() {
            return sub_avatar;
        }

        public void setSub_avatar(String sub_avatar) {
            this.sub_avatar = sub_avatar;
        }

        public String getVerify_name() {
            return verify_name;
        }

        public void setVerify_name(String verify_name) {
            this.verify_name = verify_name;
        }

        public String getVerify_avatar() {
            return verify_avatar;
        }

        public void setVerify_avatar(String verify_avatar) {
            this.verify_avatar = verify_avatar;
        }

        public String getStatus_title() {
            return status_title;
        }

        public void setStatus_title(String status_title) {
            this.status_title = status_title;
        }

        public String getVerify_time() {
            return verify_time;
        }

        public void setVerify_time(String verify_time) {
            this.verify_time = verify_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getPin_reason() {
            return pin_reason;
        }

        public void setPin_reason(String pin_reason) {
            this.pin_reason = pin_reason;
        }

        public String getPin_time() {
            return pin_time;
        }

        public void setPin_time(String pin_time) {
            this.pin_time = pin_time;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public boolean isRecordLocation() {
            return recordLocation;
        }

        public void setRecordLocation(boolean recordLocation) {
            this.recordLocation = recordLocation;
        }
    }
}
