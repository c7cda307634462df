/*
 * A list of people under data, each with a numeric id, username, avatar and position name. Only
 * position_name and select have setters, so only those two can change after the object is filled;
 * every other field is read-only.
 */
package com.yd.dscx.bean;

import java.util.List;

public class TeacherListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String username;
        private String avatar;
        private String position_name;
        /**
         * Starts false; nothing here reads it, and holders of the list can flip it per row through
         * setSelect.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
