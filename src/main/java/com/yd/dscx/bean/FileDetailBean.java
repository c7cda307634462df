/*
 * Read-only holder for one detail record under data, made of many free-standing String fields plus
 * a list of subject entries, each a name and an info string. Every field, including counts, rates
 * and is_show, is a String, so any numeric use or flag test has to parse or compare strings. There
 * are no setters; values are placed into the fields from outside the class, and any field left
 * unset reads null, including getData itself when no data object is present. Callers reading a
 * field must handle null as well as empty text.
 */
package com.yd.dscx.bean;

import java.util.List;

public class FileDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String family;
        private String like;
        private String emotion;
        private String classroom;
        /**
         * Each entry pairs a name with its info text; the list may be null or empty, so check
         * before iterating.
         */
        private List<SubjectBean> subject;
        private String sketch_time;
        /**
         * sketch_count, sketch_correct_sum and sketch_correct_rate are kept as text, so adding or
         * comparing them needs Integer or Double parsing, which throws NumberFormatException on
         * empty or non-numeric text.
         */
        private String sketch_count;
        private String sketch_correct_sum;
        private String sketch_correct_rate;
        private String deleting_time;
        private String missing_strokes;
        private String dislocation;
        private String attention_level;
        private String recording_span;
        private String long_term_memory;
        private String hearing;
        private String merit;
        private String promoted;
        private String counselling_advice;
        private String careful_matter;
        /**
         * A String, not a boolean or int, so callers must test it with equals against the exact
         * text the data uses; a null value equals nothing.
         */
        private String is_show;

        public String getFamily() {
            return family;
        }

        public String getLike() {
            return like;
        }

        public String getEmotion() {
            return emotion;
        }

        public String getClassroom() {
            return classroom;
        }

        public List<SubjectBean> getSubject() {
            return subject;
        }

        public String getSketch_time() {
            return sketch_time;
        }

        public String getSketch_count() {
            return sketch_count;
        }

        public String getSketch_correct_sum() {
            return sketch_correct_sum;
        }

        public String getSketch_correct_rate() {
            return sketch_correct_rate;
        }

        public String getDeleting_time() {
            return deleting_time;
        }

        public String getMissing_strokes() {
            return missing_strokes;
        }

        public String getDislocation() {
            return dislocation;
        }

        public String getAttention_level() {
            return attention_level;
        }

        public String getRecording_span() {
            return recording_span;
        }

        public String getLong_term_memory() {
            return long_term_memory;
        }

        public String getHearing() {
            return hearing;
        }

        public String getMerit() {
            return merit;
        }

        public String getPromoted() {
            return promoted;
        }

        public String getCounselling_advice() {
            return counselling_advice;
        }

        public String getCareful_matter() {
            return careful_matter;
        }

        public String getIs_show() {
            return is_show;
        }

        /**
         * Same name and info pair shape as a subject row; both fields read null when absent.
         */
        public static class SubjectBean {
            private String name;
            private String info;

            public String getName() {
                return name;
            }

            public String getInfo() {
                return info;
            }
        }
    }
}
