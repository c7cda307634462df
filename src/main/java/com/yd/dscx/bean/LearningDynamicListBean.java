/*
 * Read-only holder for a list under data, each entry only an id and a title; getData returns null
 * if unset.
 */
package com.yd.dscx.bean;

import java.util.List;

public class LearningDynamicListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
