/*
 * A list under data of entries that pair a string id with a username, both read-only.
 */
package com.yd.dscx.bean;

import java.util.List;

public class XzListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String username;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }
    }
}
