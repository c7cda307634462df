/*
 * One step of a process list: id, title, time, datetime, an is_ok marker and a showTime string, an
 * is_select integer, and two booleans, beginStart and setTime. It is Serializable, and because
 * every field is a string or a primitive, no field blocks Java serialization of the whole object.
 * is_ok is a string while is_select is an int, so the two markers are compared in different ways.
 */
package com.yd.dscx.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class members. Adding,
 * removing or retyping a field makes copies serialized before the change fail to load.
 */
public class CoachingProcessModel implements Serializable {
    private String id;
    private String title;
    private String time;
    private String datetime;
    private String is_ok;
    private int is_select;
    private String showTime;
    private boolean beginStart;
    private boolean setTime;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getIs_ok() {
        return is_ok;
    }

    public void setIs_ok(String is_ok) {
        this.is_ok = is_ok;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public boolean isBeginStart() {
        return beginStart;
    }

    public void setBeginStart(boolean beginStart) {
        this.beginStart = beginStart;
    }

    public boolean isSetTime() {
        return setTime;
    }

    public void setSetTime(boolean setTime) {
        this.setTime = setTime;
    }
}
