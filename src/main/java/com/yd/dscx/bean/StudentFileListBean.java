/*
 * Read-only holder for a list under data, each entry a did string, an int type, a title, and
 * creator and updater names with their times. Only getters exist, so the fields are filled from
 * outside the class.
 */
package com.yd.dscx.bean;

import java.util.List;

public class StudentFileListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String did;
        /**
         * The only int in the entry, so an unset type reads 0; every other field reads null when
         * absent.
         */
        private int type;
        private String title;
        private String create_name;
        private String create_time;
        private String update_name;
        private String update_time;

        public String getDid() {
            return did;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_name() {
            return create_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_name() {
            return update_name;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
