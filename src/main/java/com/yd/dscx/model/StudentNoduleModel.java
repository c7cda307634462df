/*
 * Holds three strings, id, today and habit_performance, with plain getters and setters; an unset
 * field is null.
 */
package com.yd.dscx.model;

public class StudentNoduleModel {
    private String id;
    private String today;
    /**
     * habit_performance is free text, set and read as is.
     */
    private String habit_performance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getHabit_performance() {
        return habit_performance;
    }

    public void setHabit_performance(String habit_performance) {
        this.habit_performance = habit_performance;
    }
}
