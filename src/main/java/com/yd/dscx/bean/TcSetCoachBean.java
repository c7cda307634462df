/*
 * Mutable pair of an id and a time, both Strings that read null until their setters are called.
 */
package com.yd.dscx.bean;

public class TcSetCoachBean {
    private String id;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
