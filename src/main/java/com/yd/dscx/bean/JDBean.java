/*
 * Read-only holder for one record under data: an int is_archives flag and a file title string; the
 * flag reads 0 when unset.
 */
package com.yd.dscx.bean;

public class JDBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_archives;
        private String file_title;

        public int getIs_archives() {
            return is_archives;
        }

        public String getFile_title() {
            return file_title;
        }
    }
}
