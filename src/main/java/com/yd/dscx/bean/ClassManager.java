/*
 * Read-only holder for one class record wrapped in a data object: id, title, student count, add
 * time, three further id strings, and the list of its teachers, each with id, mobile, position and
 * name. There are no setters, so values are placed into the fields from outside rather than
 * through calls on the class. Any field not filled keeps its Java default: getData and every
 * String or list getter return null, and getCount returns 0.
 */
package com.yd.dscx.bean;

import java.util.List;

public class ClassManager {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * The only numeric field here; every other value, ids included, is a String, so comparing
         * ids needs equals rather than ==.
         */
        private int count;
        private String add_time;
        private String sid;
        private String stid;
        private String tid;
        /**
         * May be null or empty, so callers must check before iterating; each entry holds one
         * teacher's id, mobile, position and username.
         */
        private List<TeacherListBean> teacher_list;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getSid() {
            return sid;
        }

        public String getStid() {
            return stid;
        }

        public String getTid() {
            return tid;
        }

        public List<TeacherListBean> getTeacher_list() {
            return teacher_list;
        }

        public static class TeacherListBean {
            private String id;
            private String mobile;
            private String teacher_position;
            private String username;

            public String getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTeacher_position() {
                return teacher_position;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
