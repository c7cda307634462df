package com.yd.dscx.model;

import java.util.List;

public class HabitDetailsModel {
    private String hid;
    private List<StudentListBean> student_list;

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(List<StudentListBean> student_list) {
        this.student_list = student_list;
    }

    public static class StudentListBean {
        private String id;
        private int score;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
