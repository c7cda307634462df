package com.yd.dscx.model;

public class ScoreStatisticsModel {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
