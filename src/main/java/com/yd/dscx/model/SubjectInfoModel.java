/*
 * Holds one subject entry with name, info, target and number strings, listed by
 * ScoreStatisticsDetailsModel.
 */
package com.yd.dscx.model;

// getTarget/getNumber are there so fastjson's toJSONString sends target and number
public class SubjectInfoModel {
    private String name;
    private String info;
    private String target;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Renaming a getter changes the JSON key it produces, e.g. getTarget maps to target.
     */
    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
