/*
 * A list under data of task summaries, each with an int id, a title, complete and create times,
 * and a status_title string.
 */
package com.yd.dscx.bean;

import java.util.List;

/**
 * Answer of teacher_task/getDataList (XzTaskList): one page of tasks.
 */
public class XzTaskListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int here, unlike the string ids in XzJxListBean and XzListBean.
         */
        private int id;
        private String title;
        private String complete_time;
        private String create_time;
        private String status_title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStatus_title() {
            return status_title;
        }
    }
}
