/*
 * Read-only holder for one detail record under data: three int codes (operation_type, event_type,
 * status), text fields for title, content, source, object and handler names and result, three
 * separate time strings, and a list of image strings. No setters exist, so values are placed into
 * the fields from outside the class. Unset int codes read 0, while unset Strings and the list read
 * null.
 */
package com.yd.dscx.bean;

import java.util.List;

public class JXDetialBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The three codes are ints, so a missing value reads 0 and looks the same as a real 0
         * code.
         */
        private int operation_type;
        private int event_type;
        private int status;
        private String title;
        private String content;
        private String source_name;
        private String create_time;
        private String handle_time;
        /**
         * event_time is separate from create_time and handle_time, so each of the three times may
         * be present without the others.
         */
        private String event_time;
        private String object_name;
        private String handle_name;
        private String result;
        /**
         * May be null rather than empty, so callers must check before iterating.
         */
        private List<String> images;

        public int getOperation_type() {
            return operation_type;
        }

        public int getEvent_type() {
            return event_type;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSource_name() {
            return source_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHandle_time() {
            return handle_time;
        }

        public String getEvent_time() {
            return event_time;
        }

        public String getObject_name() {
            return object_name;
        }

        public String getHandle_name() {
            return handle_name;
        }

        public String getResult() {
            return result;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
