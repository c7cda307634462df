/*
 * Carries four lists of option strings, each filled through its setter and read back through its
 * getter with no copying or checks.
 */
package com.yd.dscx.model;

import java.util.List;

/**
 * Options of the lead forms (Student/getConfig): parent roles, grades, loss types, contact types.
 */
public class PotentialCustomerModel {
    /**
     * Each list stays null until set, so a form that reads an option list before it is filled must
     * handle null.
     */
    private List<String> role;
    private List<String> grade;
    private List<String> loss_type;
    private List<String> contact_type;

    public List<String> getRole() {
        return role;
    }

    public void setRole(List<String> role) {
        this.role = role;
    }

    public List<String> getGrade() {
        return grade;
    }

    public void setGrade(List<String> grade) {
        this.grade = grade;
    }

    public List<String> getLoss_type() {
        return loss_type;
    }

    public void setLoss_type(List<String> loss_type) {
        this.loss_type = loss_type;
    }

    public List<String> getContact_type() {
        return contact_type;
    }

    public void setContact_type(List<String> contact_type) {
        this.contact_type = contact_type;
    }
}
