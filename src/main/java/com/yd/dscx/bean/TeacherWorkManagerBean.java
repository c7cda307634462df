/*
 * Holds one item under data: a title, subject, content, comment, username and create_time as
 * strings, a voice string and a list of image strings. Each field is read-only through a getter.
 * getImage hands back the stored list itself, so a caller that changes that list changes the bean.
 */
package com.yd.dscx.bean;

import java.util.List;

public class TeacherWorkManagerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String subject;
        private String content;
        private String comment;
        private String username;
        private String create_time;
        private String voice;
        private List<String> image;

        public String getTitle() {
            return title;
        }

        public String getSubject() {
            return subject;
        }

        public String getContent() {
            return content;
        }

        public String getComment() {
            return comment;
        }

        public String getUsername() {
            return username;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getVoice() {
            return voice;
        }

        public List<String> getImage() {
            return image;
        }
    }
}
