/*
 * Holds an integer type, a today string, and the start and end of the working day as strings, each
 * with a getter and setter.
 */
package com.yd.dscx.model;

public class GetClockInModel {
    /**
     * 0 until set; this class does not define what its values mean.
     */
    private int type;
    private String today;
    private String to_work_time;
    private String off_work_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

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
}
