/*
 * Summarises one score report for a list: id, title, semester title and creation time, all as
 * strings with plain getters and setters.
 */
package com.yd.dscx.model;

public class ScoreStatisticsModel {
    private String id;
    private String title;
    private String semester_title;
    /**
     * Kept as text, so any date arithmetic needs parsing it first.
     */
    private String create_time;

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

    public String getSemester_title() {
        return semester_title;
    }

    public void setSemester_title(String semester_title) {
        this.semester_title = semester_title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
