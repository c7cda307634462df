/*
 * Describes a class with id, title, count, add_time, sid, stid, tid and a list of TeacherBean, and
 * can be passed between Android components as a Parcelable. writeToParcel writes the seven strings
 * and then the teacher list. The protected Parcel constructor reads them back in the same order,
 * and CREATOR calls that constructor. TeacherBean repeats this pattern for its four strings and is
 * rebuilt through its own CREATOR when the list is read.
 */
package com.yd.dscx.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ClassModel implements Parcelable {
    private String id;
    private String title;
    /**
     * A string rather than a number, so parsing is left to callers.
     */
    private String count;
    private String add_time;
    private String sid;
    private String stid;
    private String tid;
    private List<TeacherBean> teacher;

    /**
     * Used to build an instance field by field; every field is null until set.
     */
    public ClassModel() {
    }

    /**
     * The reads must mirror writeToParcel field for field. Swapping any two lines shifts every
     * later value into the wrong field.
     */
    protected ClassModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        count = in.readString();
        add_time = in.readString();
        sid = in.readString();
        stid = in.readString();
        tid = in.readString();
        // createTypedArrayList builds each element with TeacherBean.CREATOR, and returns null when
        // writeTypedList was given a null list.
        teacher = in.createTypedArrayList(TeacherBean.CREATOR);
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<TeacherBean> teacher) {
        this.teacher = teacher;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(count);
        dest.writeString(add_time);
        dest.writeString(sid);
        dest.writeString(stid);
        dest.writeString(tid);
        // Written last so that it lines up with the last read in the Parcel constructor.
        dest.writeTypedList(teacher);
    }

    /**
     * Android looks up this public static field by name to rebuild instances, so it must keep the
     * name CREATOR.
     */
    public static final Creator<ClassModel> CREATOR = new Creator<ClassModel>() {
        @Override
        public ClassModel createFromParcel(Parcel in) {
            return new ClassModel(in);
        }

        @Override
        public ClassModel[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new ClassModel[size];
        }
    };

    public static class TeacherBean implements Parcelable {
        private String id;
        private String mobile;
        private String teacher_position;
        private String username;

        public TeacherBean() {
        }

        /**
         * Reads id, mobile, teacher_position and username, the same order in which writeToParcel
         * below writes them.
         */
        protected TeacherBean(Parcel in) {
            id = in.readString();
            mobile = in.readString();
            teacher_position = in.readString();
            username = in.readString();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTeacher_position() {
            return teacher_position;
        }

        public void setTeacher_position(String teacher_position) {
            this.teacher_position = teacher_position;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(mobile);
            dest.writeString(teacher_position);
            dest.writeString(username);
        }

        public static final Creator<TeacherBean> CREATOR = new Creator<TeacherBean>() {
            @Override
            public TeacherBean createFromParcel(Parcel in) {
                return new TeacherBean(in);
            }

            @Override
            public TeacherBean[] newArray(int size) {
                return new TeacherBean[size];
            }
        };
    }
}
