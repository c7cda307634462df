/*
 * Holds a student's name, level, school, two counts kept as strings, and a list of teachers typed
 * as ClassModel.TeacherBean. Getters and setters hand fields through unchanged.
 */
package com.yd.dscx.model;

import java.util.List;

public class StudentHomeModel {
    private String username;
    private String level;
    private String school_name;
    /**
     * The two counts are strings, so showing them needs no conversion but arithmetic needs
     * Integer.parseInt, which throws on an empty or non-numeric value.
     */
    private String communicate_num;
    private String questionnaire_num;
    private List<ClassModel.TeacherBean> teacher;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getCommunicate_num() {
        return communicate_num;
    }

    public void setCommunicate_num(String communicate_num) {
        this.communicate_num = communicate_num;
    }

    public String getQuestionnaire_num() {
        return questionnaire_num;
    }

    public void setQuestionnaire_num(String questionnaire_num) {
        this.questionnaire_num = questionnaire_num;
    }

    /**
     * Returns the list itself, not a copy; null if never set.
     */
    public List<ClassModel.TeacherBean> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<ClassModel.TeacherBean> teacher) {
        this.teacher = teacher;
    }
}
