/*
 * Read-only holder for a list under data, each entry an id, title, creation time and int is_read
 * flag.
 */
package com.yd.dscx.bean;

import java.util.List;

public class MessageListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String create_time;
        /**
         * An int, so an entry without the value reads 0, the same as a real 0.
         */
        private int is_read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
