/*
 * Groups the details of one audit entry. It holds the student name and sex, parent name, ids and
 * accounts, a mobile number, a school, two remark strings, an integer pay type, and a nested
 * OrderBean with a meal title and a total price. Every member is a plain field with an unchecked
 * getter and setter, and nothing is derived or validated. The only nesting is order, which stays
 * null until setOrder is called, so readers must check it before calling getMeal_title or
 * getTotal_price.
 */
package com.yd.dscx.model;

public class AuditDetailModel {
    private String student_name;
    /**
     * An integer code that is 0 until set; this class maps it to no label.
     */
    private int sex;
    private String parent_name;
    private String mobile;
    private String attend_school;
    private OrderBean order;
    /**
     * Independent of remarks below; neither string falls back to the other.
     */
    private String pay_remarks;
    private String remarks;
    private int pay_type;
    /**
     * parent_id, parent_uid and parent_account are three separate strings, and no link is enforced
     * between them or to account.
     */
    private String parent_id;
    private String parent_uid;
    private String account;
    private String parent_account;

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAttend_school() {
        return attend_school;
    }

    public void setAttend_school(String attend_school) {
        this.attend_school = attend_school;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public String getPay_remarks() {
        return pay_remarks;
    }

    public void setPay_remarks(String pay_remarks) {
        this.pay_remarks = pay_remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_uid() {
        return parent_uid;
    }

    public void setParent_uid(String parent_uid) {
        this.parent_uid = parent_uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getParent_account() {
        return parent_account;
    }

    public void setParent_account(String parent_account) {
        this.parent_account = parent_account;
    }

    public static class OrderBean {
        private String meal_title;
        /**
         * Held as a string, so any arithmetic on the price needs parsing first and must handle
         * null or non-numeric text.
         */
        private String total_price;

        public String getMeal_title() {
            return meal_title;
        }

        public void setMeal_title(String meal_title) {
            this.meal_title = meal_title;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
