/*
 * Holds one habit by hid and title, with a student_list of StudentListBean entries that each carry
 * an id, a time string and an integer score. The habit and its entries are linked only by
 * containment. No back-reference or id check ties an entry to hid.
 */
package com.yd.dscx.model;

import java.util.List;

public class HabitDetailsModel {
    private String hid;
    private String title;
    private List<StudentListBean> student_list;

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(List<StudentListBean> student_list) {
        this.student_list = student_list;
    }

    public static class StudentListBean {
        private String id;
        private String time;
        /**
         * 0 until set; no range is enforced.
         */
        private int score;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
