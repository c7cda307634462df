/*
 * Holds two strings under data, keywords and files, each read-only through a getter.
 */
package com.yd.dscx.bean;

public class VersionUpdateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String keywords;
        private String files;

        public String getKeywords() {
            return keywords;
        }

        public String getFiles() {
            return files;
        }
    }
}
