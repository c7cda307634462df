/*
 * Holds one order row, with names, a meal title, three price strings, a creation time and an int
 * status, and lets it travel between Android components as a Parcelable. writeToParcel emits the
 * ten fields in a fixed order, the protected Parcel constructor reads them back in that same
 * order, and CREATOR is what Android calls to rebuild an instance.
 */
package com.yd.dscx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderListModel implements Parcelable {
    private String id;
    private String order_id;
    private String meal_title;
    private String student_name;
    private String parent_name;
    private String total_price;
    private String discount;
    private String pay_price;
    private String create_time;
    private int status;

    public OrderListModel() {
    }

    /**
     * Parcel values carry no names, only positions, so each read here must match the write at the
     * same place in writeToParcel; swapping discount and pay_price on one side alone would
     * silently hand each the other's value.
     */
    protected OrderListModel(Parcel in) {
        id = in.readString();
        order_id = in.readString();
        meal_title = in.readString();
        student_name = in.readString();
        parent_name = in.readString();
        total_price = in.readString();
        discount = in.readString();
        pay_price = in.readString();
        create_time = in.readString();
        // status is the one int and is read last with readInt, matching the final writeInt.
        status = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMeal_title() {
        return meal_title;
    }

    public void setMeal_title(String meal_title) {
        this.meal_title = meal_title;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the matching readString then gives null back, so unset
        // fields survive the round trip.
        dest.writeString(id);
        dest.writeString(order_id);
        dest.writeString(meal_title);
        dest.writeString(student_name);
        dest.writeString(parent_name);
        dest.writeString(total_price);
        dest.writeString(discount);
        dest.writeString(pay_price);
        dest.writeString(create_time);
        dest.writeInt(status);
    }

    /**
     * Android finds this field by the exact name CREATOR, so it must stay public, static and
     * final.
     */
    public static final Creator<OrderListModel> CREATOR = new Creator<OrderListModel>() {
        @Override
        public OrderListModel createFromParcel(Parcel in) {
            return new OrderListModel(in);
        }

        @Override
        public OrderListModel[] newArray(int size) {
            return new OrderListModel[size];
        }
    };
}
