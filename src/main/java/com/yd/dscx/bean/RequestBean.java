/*
 * Holds a single msg string, read-only and null when unset.
 */
package com.yd.dscx.bean;

public class RequestBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
