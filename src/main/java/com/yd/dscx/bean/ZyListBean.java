/*
 * A list under data of entries with a string id, title, subject, username, create_time and status,
 * each read-only through a getter. status is a string, so a check on it takes a text comparison
 * such as equals, not a numeric one.
 */
package com.yd.dscx.bean;

import java.util.List;

public class ZyListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String subject;
        private String username;
        private String create_time;
        /** "1" once the teacher has commented on it, "0" before. */
        private String status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubject() {
            return subject;
        }

        public String getUsername() {
            return username;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
