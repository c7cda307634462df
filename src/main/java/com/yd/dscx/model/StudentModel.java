/*
 * Carries a full student record, from name, sex, contact and parent details through class, meal,
 * level, school and location to remarks and status text, and makes it Parcelable so it can be
 * passed whole between Android components. writeToParcel writes all twenty-one fields in
 * declaration order, twenty strings with one int for sex at the third position, and the protected
 * Parcel constructor reads them back in exactly that order. CREATOR is what Android calls to
 * rebuild an instance. The getters and setters do plain field access without checks or copies.
 */
package com.yd.dscx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentModel implements Parcelable {
    private String id;
    private String username;
    /**
     * sex is an int here while the other fields are strings, so it uses writeInt and readInt; a
     * change of type must be made in both methods at once.
     */
    private int sex;
    private String avatar;
    private String mobile;
    private String parent_name;
    private String role;
    private String attend_school;
    private String class_title;
    private String meal_title;
    private String level;
    private String province;
    private String city;
    private String district;
    private String address;
    private String remarks;
    private String cid;
    private String school_id;
    private String is_archives;
    private String status_text;
    private String appointment_time;

    public StudentModel() {
    }

    /**
     * Reads are positional: the constructor must pull fields in the same sequence writeToParcel
     * pushes them. For example, if remarks were written before address but read after it, address
     * would receive the remarks text and remarks the address, with no error raised.
     */
    protected StudentModel(Parcel in) {
        id = in.readString();
        username = in.readString();
        // Read with readInt to match writeInt(sex); reading it as a string would misplace every
        // later field.
        sex = in.readInt();
        avatar = in.readString();
        mobile = in.readString();
        parent_name = in.readString();
        role = in.readString();
        attend_school = in.readString();
        class_title = in.readString();
        meal_title = in.readString();
        level = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        remarks = in.readString();
        cid = in.readString();
        school_id = in.readString();
        is_archives = in.readString();
        status_text = in.readString();
        // appointment_time is last on both sides; any new field must be added at matching
        // positions in both methods.
        appointment_time = in.readString();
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

    /**
     * Returns the raw int; this class gives its values no meaning.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAttend_school() {
        return attend_school;
    }

    public void setAttend_school(String attend_school) {
        this.attend_school = attend_school;
    }

    public String getClass_title() {
        return class_title;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }

    public String getMeal_title() {
        return meal_title;
    }

    public void setMeal_title(String meal_title) {
        this.meal_title = meal_title;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getIs_archives() {
        return is_archives;
    }

    public void setIs_archives(String is_archives) {
        this.is_archives = is_archives;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and come back as null from readString, so unset fields
        // survive the trip.
        dest.writeString(id);
        dest.writeString(username);
        dest.writeInt(sex);
        dest.writeString(avatar);
        dest.writeString(mobile);
        dest.writeString(parent_name);
        dest.writeString(role);
        dest.writeString(attend_school);
        dest.writeString(class_title);
        dest.writeString(meal_title);
        dest.writeString(level);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeString(remarks);
        dest.writeString(cid);
        dest.writeString(school_id);
        dest.writeString(is_archives);
        dest.writeString(status_text);
        dest.writeString(appointment_time);
    }

    /**
     * Android finds this field by the name CREATOR when reading a StudentModel from a parcel, so
     * it must stay public, static and final.
     */
    public static final Creator<StudentModel> CREATOR = new Creator<StudentModel>() {
        @Override
        public StudentModel createFromParcel(Parcel in) {
            return new StudentModel(in);
        }

        @Override
        public StudentModel[] newArray(int size) {
            // Only allocates an empty array of the requested size for Android to fill.
            return new StudentModel[size];
        }
    };
}
