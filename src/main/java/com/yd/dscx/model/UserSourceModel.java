/*
 * Holds an id and a title and can travel inside an Intent or Bundle as a Parcelable. writeToParcel
 * writes the two strings, and the Parcel constructor, reached through CREATOR, reads them back.
 */
package com.yd.dscx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSourceModel implements Parcelable {
    private String id;
    private String title;

    public UserSourceModel() {
    }

    /**
     * Reads in the same order writeToParcel writes, id then title. Changing one order without the
     * other would swap the two fields.
     */
    protected UserSourceModel(Parcel in) {
        id = in.readString();
        title = in.readString();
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

    @Override
    public int describeContents() {
        // 0, because none of the contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    public static final Creator<UserSourceModel> CREATOR = new Creator<UserSourceModel>() {
        @Override
        public UserSourceModel createFromParcel(Parcel in) {
            return new UserSourceModel(in);
        }

        @Override
        public UserSourceModel[] newArray(int size) {
            return new UserSourceModel[size];
        }
    };
}
