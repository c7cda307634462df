/*
 * One task under data with a title, content and complete_time, plus a teacher_list of per-person
 * rows. Each row holds an int id, status and operation_type, a status_title string, its own
 * complete and create times, reason, refuse_reason, result and a list of image strings. The nested
 * TeacherListBean is a different type from com.yd.dscx.bean.TeacherListBean despite the shared
 * simple name. Inside DataBean the name resolves to the nested class, which shadows the package
 * one.
 */
package com.yd.dscx.bean;

import java.util.List;

public class XzTaskDetialBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String complete_time;
        private List<TeacherListBean> teacher_list;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public List<TeacherListBean> getTeacher_list() {
            return teacher_list;
        }

        public static class TeacherListBean {
            private int id;
            private String username;
            private String avatar;
            /**
             * status is an int code and status_title a separate string, so the text shown is not
             * derived from the number here.
             */
            private int status;
            private String status_title;
            private int operation_type;
            /**
             * This row's own complete_time, separate from the task-level complete_time in
             * DataBean.
             */
            private String complete_time;
            private String create_time;
            private String reason;
            private String refuse_reason;
            private String result;
            private List<String> images;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_title() {
                return status_title;
            }

            public int getOperation_type() {
                return operation_type;
            }

            public String getComplete_time() {
                return complete_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getReason() {
                return reason;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }

            public String getResult() {
                return result;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
