/*
 * Holds eight counters, each stored as a string with a getter and setter that return it unchanged.
 * Because they are strings, they keep whatever text was set. A caller that adds, compares or
 * displays them as numbers must parse them and cope with null or non-numeric text.
 */
package com.yd.dscx.model;

/**
 * 校长首页 counters (school/index): 待分班学员, 待支付订单, 上门审核, 签约审核, 家长反馈, 退费审核,
 * 请假审批 and 今日预约上门.
 */
public class HeadmasterHomeModel {
    private String no_class_num;
    private String unpaid_num;
    /**
     * door and signing lack the _num suffix of the others but are stored and returned the same
     * way.
     */
    private String door;
    private String signing;
    private String feedback_num;
    private String refund_num;
    private String leave_num;
    /**
     * Like the rest, null until set; no default value is supplied.
     */
    private String appointment;

    public String getNo_class_num() {
        return no_class_num;
    }

    public void setNo_class_num(String no_class_num) {
        this.no_class_num = no_class_num;
    }

    public String getUnpaid_num() {
        return unpaid_num;
    }

    public void setUnpaid_num(String unpaid_num) {
        this.unpaid_num = unpaid_num;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getSigning() {
        return signing;
    }

    public void setSigning(String signing) {
        this.signing = signing;
    }

    public String getFeedback_num() {
        return feedback_num;
    }

    public void setFeedback_num(String feedback_num) {
        this.feedback_num = feedback_num;
    }

    public String getRefund_num() {
        return refund_num;
    }

    public void setRefund_num(String refund_num) {
        this.refund_num = refund_num;
    }

    public String getLeave_num() {
        return leave_num;
    }

    public void setLeave_num(String leave_num) {
        this.leave_num = leave_num;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }
}
