/*
 * Holds the id, title and sel flag for one habit, and is Parcelable so it can pass between Android
 * components. writeToParcel and the Parcel constructor handle the three fields in the same order,
 * and CREATOR calls that constructor.
 */
package com.yd.dscx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HabitListModel implements Parcelable {
    private String id;
    private String title;
    private boolean sel;

    public HabitListModel() {
    }

    protected HabitListModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        // The flag travels as a single byte. True is written as 1 and false as 0, and any nonzero
        // byte reads back as true.
        sel = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
        dest.writeString(title);
        dest.writeByte(sel ? (byte) 1 : (byte) 0);
    }

    public static final Creator<HabitListModel> CREATOR = new Creator<HabitListModel>() {
        @Override
        public HabitListModel createFromParcel(Parcel in) {
            return new HabitListModel(in);
        }

        @Override
        public HabitListModel[] newArray(int size) {
            // An array of the given size with every slot null.
            return new HabitListModel[size];
        }
    };
}
