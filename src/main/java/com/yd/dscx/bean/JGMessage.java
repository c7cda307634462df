/*
 * Holds an id string and an int type, both read-only.
 */
package com.yd.dscx.bean;

public class JGMessage {
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
