/*
 * Holds one item with a title, content, a source name, an object name, a creation time, an integer
 * status, and who handled it and when. Every field has a getter and a setter that store and return
 * the value unchanged. Nothing here ties handle_name or handle_time to status.
 */
package com.yd.dscx.model;

public class FacultyModel {
    private String id;
    /**
     * 0 until set; this class defines no values for it.
     */
    private int status;
    /**
     * handle_name and handle_time are independent strings that stay null until set, whatever value
     * status holds.
     */
    private String handle_name;
    private String handle_time;
    private String title;
    private String content;
    private String source_name;
    private String create_time;
    private String object_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHandle_name() {
        return handle_name;
    }

    public void setHandle_name(String handle_name) {
        this.handle_name = handle_name;
    }

    public String getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(String handle_time) {
        this.handle_time = handle_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }
}
