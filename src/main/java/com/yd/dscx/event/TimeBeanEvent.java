/*
 * Carries a start time and an end time as strings. No constructor takes them, so both stay null
 * until their setters are called.
 */
package com.yd.dscx.event;

public class TimeBeanEvent {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
