/*
 * Describes a school by id, name and a four-part location of province, city, district and street
 * address, and makes it Parcelable for passing between screens. writeToParcel writes the six
 * strings in declaration order and the protected Parcel constructor reads them back in that order;
 * CREATOR is the hook Android uses to rebuild it.
 */
package com.yd.dscx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolModel implements Parcelable {
    private String id;
    private String school_name;
    private String province;
    private String city;
    private String district;
    private String address;

    public SchoolModel() {
    }

    /**
     * Each readString takes the next value in the stream, so the order here must stay in step with
     * writeToParcel; dropping city from one side alone would shift district and address into the
     * wrong fields.
     */
    protected SchoolModel(Parcel in) {
        id = in.readString();
        school_name = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null and read back as null.
        dest.writeString(id);
        dest.writeString(school_name);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
    }

    public static final Creator<SchoolModel> CREATOR = new Creator<SchoolModel>() {
        @Override
        public SchoolModel createFromParcel(Parcel in) {
            return new SchoolModel(in);
        }

        @Override
        public SchoolModel[] newArray(int size) {
            return new SchoolModel[size];
        }
    };
}
