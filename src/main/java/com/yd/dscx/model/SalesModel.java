/*
 * Describes one salesperson by id, name, sex, mobile and account, all strings, and makes it
 * Parcelable so it can be put in an Intent or Bundle. writeToParcel and the protected Parcel
 * constructor move the five fields in the same order, and CREATOR rebuilds instances from that
 * stream.
 */
package com.yd.dscx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesModel implements Parcelable {
    private String id;
    private String username;
    private String sex;
    private String mobile;
    private String account;

    public SalesModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field means adding it at the same
     * position on both sides.
     */
    protected SalesModel(Parcel in) {
        id = in.readString();
        username = in.readString();
        sex = in.readString();
        mobile = in.readString();
        account = in.readString();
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

    @Override
    public int describeContents() {
        // Zero: no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(sex);
        dest.writeString(mobile);
        dest.writeString(account);
    }

    /**
     * Must keep the name CREATOR and stay public static final, since Android looks it up by that
     * name when reading the parcel.
     */
    public static final Creator<SalesModel> CREATOR = new Creator<SalesModel>() {
        @Override
        public SalesModel createFromParcel(Parcel in) {
            return new SalesModel(in);
        }

        @Override
        public SalesModel[] newArray(int size) {
            return new SalesModel[size];
        }
    };
}
