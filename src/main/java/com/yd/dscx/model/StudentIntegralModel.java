package com.yd.dscx.model;

/**
 * One entry of the points history: what it was for, the points (signed, e.g. "+10" or "-5") and
 * when.
 */
public class StudentIntegralModel {
    private String id;
    private String title;
    private String integral;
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

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
