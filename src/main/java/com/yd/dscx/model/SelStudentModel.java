/*
 * Pairs a student id and name with a sel flag and makes the three fields Parcelable; writeToParcel
 * and the protected Parcel constructor move them in the same order and CREATOR rebuilds instances.
 */
package com.yd.dscx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelStudentModel implements Parcelable {
    private String id;
    private String username;
    /**
     * sel is only a flag on this object; setSel changes this instance and nothing else.
     */
    private boolean sel;

    public SelStudentModel() {
    }

    protected SelStudentModel(Parcel in) {
        id = in.readString();
        username = in.readString();
        // The flag travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        sel = in.readByte() != 0;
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

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeByte(sel ? (byte) 1 : (byte) 0);
    }

    public static final Creator<SelStudentModel> CREATOR = new Creator<SelStudentModel>() {
        @Override
        public SelStudentModel createFromParcel(Parcel in) {
            return new SelStudentModel(in);
        }

        @Override
        public SelStudentModel[] newArray(int size) {
            return new SelStudentModel[size];
        }
    };
}
