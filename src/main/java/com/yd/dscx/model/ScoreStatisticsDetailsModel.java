/*
 * Holds one score report: a title, an int se_id, a semester title and a list of per-subject
 * entries of type SubjectInfoModel.
 */
package com.yd.dscx.model;

import java.util.List;

public class ScoreStatisticsDetailsModel {
    private String title;
    private int se_id;
    private String semester_title;
    private List<SubjectInfoModel> subject;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSe_id() {
        return se_id;
    }

    public void setSe_id(int se_id) {
        this.se_id = se_id;
    }

    public String getSemester_title() {
        return semester_title;
    }

    public void setSemester_title(String semester_title) {
        this.semester_title = semester_title;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this model; it is
     * null until set.
     */
    public List<SubjectInfoModel> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectInfoModel> subject) {
        this.subject = subject;
    }
}
