/*
 * Holds a ranking for the span from start_time to end_time. The self_ fields give the viewer's own
 * achievement, avatar, count, name and ranking, beside a last_month_comparison string. data_list
 * rows carry a username, avatar, count and total_price. Unlike the beans in com.yd.dscx.bean,
 * every field here has a setter, so the model can be built or changed in code. Every value,
 * ranking and prices included, is a string.
 */
package com.yd.dscx.model;

import java.util.List;

public class AchievementModel {
    /**
     * setData_list stores the passed list without copying it, and getData_list returns that same
     * list, so changes made through either show in both.
     */
    private List<DataListBean> data_list;
    private String end_time;
    private String last_month_comparison;
    private String self_achievement;
    private String self_avatar;
    private String self_count;
    private String self_name;
    /**
     * A string, so ordering by it as text puts "10" before "2"; parse it before comparing.
     */
    private String self_ranking;
    private String start_time;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLast_month_comparison() {
        return last_month_comparison;
    }

    public void setLast_month_comparison(String last_month_comparison) {
        this.last_month_comparison = last_month_comparison;
    }

    public String getSelf_achievement() {
        return self_achievement;
    }

    public void setSelf_achievement(String self_achievement) {
        this.self_achievement = self_achievement;
    }

    public String getSelf_avatar() {
        return self_avatar;
    }

    public void setSelf_avatar(String self_avatar) {
        this.self_avatar = self_avatar;
    }

    public String getSelf_count() {
        return self_count;
    }

    public void setSelf_count(String self_count) {
        this.self_count = self_count;
    }

    public String getSelf_name() {
        return self_name;
    }

    public void setSelf_name(String self_name) {
        this.self_name = self_name;
    }

    public String getSelf_ranking() {
        return self_ranking;
    }

    public void setSelf_ranking(String self_ranking) {
        this.self_ranking = self_ranking;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * One row of data_list. Each of its four string fields has both a getter and a setter.
     */
    public static class DataListBean {
        private String username;
        private String avatar;
        private String count;
        private String total_price;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
