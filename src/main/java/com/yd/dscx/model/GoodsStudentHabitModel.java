/*
 * Holds a record with an id, title, habit text and a start and end time. All are strings with
 * plain getters and setters.
 */
package com.yd.dscx.model;

public class GoodsStudentHabitModel {
    private String id;
    private String title;
    private String habit;
    /**
     * The range is kept as two unchecked strings. Nothing ensures that start_time comes before
     * end_time, or that either one is set.
     */
    private String start_time;
    private String end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHabit() {
        return habit;
    }

    public void setHabit(String habit) {
        this.habit = habit;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
