package com.yd.dscx.model;

public class GoodsStudentHabitModel {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
