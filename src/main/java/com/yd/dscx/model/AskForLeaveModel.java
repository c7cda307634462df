/*
 * Holds one leave request: an id, a title, the start, end and creation times as strings, a reason
 * and an integer status. Each field has a getter/setter pair with no checks.
 */
package com.yd.dscx.model;

public class AskForLeaveModel {
    private String id;
    private String title;
    /**
     * The times are kept as raw strings, so ordering or comparing start_time against end_time is
     * left to callers.
     */
    private String start_time;
    private String end_time;
    private String create_time;
    private String reason;
    /**
     * Defaults to 0 until set.
     */
    private int status;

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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
