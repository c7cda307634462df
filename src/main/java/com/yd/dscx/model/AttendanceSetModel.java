/*
 * Holds a work schedule: the start and end of the working day as strings, and a list of WeekBean
 * entries that each carry only an integer selection flag.
 */
package com.yd.dscx.model;

import java.util.List;

public class AttendanceSetModel {
    private String to_work_time;
    private String off_work_time;
    /**
     * The entries carry no label of their own, so their position in this list is the only thing
     * that tells them apart.
     */
    private List<WeekBean> week;

    public String getTo_work_time() {
        return to_work_time;
    }

    public void setTo_work_time(String to_work_time) {
        this.to_work_time = to_work_time;
    }

    public String getOff_work_time() {
        return off_work_time;
    }

    public void setOff_work_time(String off_work_time) {
        this.off_work_time = off_work_time;
    }

    public List<WeekBean> getWeek() {
        return week;
    }

    public void setWeek(List<WeekBean> week) {
        this.week = week;
    }

    public static class WeekBean {
        /**
         * An int rather than a boolean, and 0 until set.
         */
        private int is_select;

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }
    }
}
