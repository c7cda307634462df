/*
 * A list under data of records, each with a string id, title and content, the source, handler and
 * object names, creation and handling times, and an int status. Every field is read-only through a
 * getter. status is the only number, and this class gives its values no meaning.
 */
package com.yd.dscx.bean;

import java.util.List;

public class XzJxListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private int status;
        private String source_name;
        private String handle_name;
        private String create_time;
        /**
         * handle_time is a string like create_time, so ordering or comparing the two needs parsing
         * first.
         */
        private String handle_time;
        private String object_name;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getSource_name() {
            return source_name;
        }

        public String getHandle_name() {
            return handle_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHandle_time() {
            return handle_time;
        }

        public String getObject_name() {
            return object_name;
        }
    }
}
