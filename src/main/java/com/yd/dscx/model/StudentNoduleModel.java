package com.yd.dscx.model;

public class StudentNoduleModel {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
