/*
 * Read-only holder for one detail record under data: title, content, class name, update and
 * creation times, result text, a list of image strings, and two int flags, is_submit and status.
 * No setters exist, so values arrive from outside the class; unset Strings and lists read null.
 */
package com.yd.dscx.bean;

import java.util.List;

public class FeedBackDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String class_name;
        private String update_time;
        private String create_time;
        private String result;
        /**
         * May be null as well as empty, so callers must check before iterating.
         */
        private List<String> images;
        /**
         * is_submit and status are ints, so an unset value reads 0 and cannot be told apart from a
         * real 0.
         */
        private int is_submit;
        private int status;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getResult() {
            return result;
        }

        public List<String> getImages() {
            return images;
        }

        public int getIs_submit() {
            return is_submit;
        }

        public int getStatus() {
            return status;
        }
    }
}
