/*
 * Read-only holder of one int count under data; the count reads 0 when unset.
 */
package com.yd.dscx.bean;

public class NoRead {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int no_read_count;

        public int getNo_read_count() {
            return no_read_count;
        }
    }
}
