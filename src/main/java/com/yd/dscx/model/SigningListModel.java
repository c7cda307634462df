/*
 * Holds one row of a signing list: the student, a mobile number, the meal title, a total price,
 * the sale_name, when it was added and a status. All nine fields are strings with plain getters
 * and setters and no checks, so an unset field is null.
 */
package com.yd.dscx.model;

public class SigningListModel {
    private String id;
    private String student_name;
    private String mobile;
    private String meal_title;
    /**
     * total_price is text; summing prices needs parsing first.
     */
    private String total_price;
    private String sale_name;
    private String add_time;
    /**
     * status and status_text are separate fields; changing one through its setter leaves the other
     * untouched, so the two can disagree unless both are set.
     */
    private String status;
    private String status_text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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

    public String getSale_name() {
        return sale_name;
    }

    public void setSale_name(String sale_name) {
        this.sale_name = sale_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }
}
