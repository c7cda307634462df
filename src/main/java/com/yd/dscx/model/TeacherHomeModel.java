/*
 * Holds seven figures as strings, from no_face_num and communicate_num through roll-call, sign-in
 * and sign-out counts to signing and appointment, each with a plain getter and setter.
 */
package com.yd.dscx.model;

public class TeacherHomeModel {
    /**
     * All values are text, so a blank or missing one stays empty or null; any sum or comparison
     * needs Integer.parseInt first, which throws NumberFormatException on such input.
     */
    private String no_face_num;
    private String communicate_num;
    private String roll_call_num;
    private String sign_in_num;
    private String sign_out_num;
    /**
     * signing and appointment share their names with fields in SalesHomeModel but are separate
     * fields of this class.
     */
    private String signing;
    private String appointment;

    public String getNo_face_num() {
        return no_face_num;
    }

    public void setNo_face_num(String no_face_num) {
        this.no_face_num = no_face_num;
    }

    public String getCommunicate_num() {
        return communicate_num;
    }

    public void setCommunicate_num(String communicate_num) {
        this.communicate_num = communicate_num;
    }

    public String getRoll_call_num() {
        return roll_call_num;
    }

    public void setRoll_call_num(String roll_call_num) {
        this.roll_call_num = roll_call_num;
    }

    public String getSign_in_num() {
        return sign_in_num;
    }

    public void setSign_in_num(String sign_in_num) {
        this.sign_in_num = sign_in_num;
    }

    public String getSign_out_num() {
        return sign_out_num;
    }

    public void setSign_out_num(String sign_out_num) {
        this.sign_out_num = sign_out_num;
    }

    public String getSigning() {
        return signing;
    }

    public void setSigning(String signing) {
        this.signing = signing;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }
}
