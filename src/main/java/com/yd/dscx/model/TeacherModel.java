/*
 * Describes one teacher by id, name and surname, sex, mobile, account, a position with its display
 * name and class info, all strings, and makes it Parcelable. writeToParcel writes the nine fields
 * in declaration order, the protected Parcel constructor reads them back in that order, and
 * CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.yd.dscx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherModel implements Parcelable {
    private String id;
    private String username;
    private String surname;
    private String sex;
    private String mobile;
    private String account;
    /**
     * teacher_position and teacher_position_name are stored independently; setting one does not
     * update the other.
     */
    private String teacher_position;
    private String teacher_position_name;
    private String class_info;

    public TeacherModel() {
    }

    /**
     * The reads must track writeToParcel position for position; with nine strings of the same type
     * a mismatch raises no error, it just moves values, e.g. swapping the surname and username
     * reads on one side would show the surname as the name.
     */
    protected TeacherModel(Parcel in) {
        id = in.readString();
        username = in.readString();
        surname = in.readString();
        sex = in.readString();
        mobile = in.readString();
        account = in.readString();
        teacher_position = in.readString();
        teacher_position_name = in.readString();
        class_info = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTeacher_position() {
        return teacher_position;
    }

    public void setTeacher_position(String teacher_position) {
        this.teacher_position = teacher_position;
    }

    public String getTeacher_position_name() {
        return teacher_position_name;
    }

    public void setTeacher_position_name(String teacher_position_name) {
        this.teacher_position_name = teacher_position_name;
    }

    public String getClass_info() {
        return class_info;
    }

    public void setClass_info(String class_info) {
        this.class_info = class_info;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(surname);
        dest.writeString(sex);
        dest.writeString(mobile);
        dest.writeString(account);
        dest.writeString(teacher_position);
        dest.writeString(teacher_position_name);
        dest.writeString(class_info);
    }

    /**
     * Must keep the exact name CREATOR and stay public, static and final, since Android looks it
     * up by name.
     */
    public static final Creator<TeacherModel> CREATOR = new Creator<TeacherModel>() {
        @Override
        public TeacherModel createFromParcel(Parcel in) {
            return new TeacherModel(in);
        }

        @Override
        public TeacherModel[] newArray(int size) {
            return new TeacherModel[size];
        }
    };
}
