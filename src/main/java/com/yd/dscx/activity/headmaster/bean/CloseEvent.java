/*
 * Holds a single mutable int, type, read and written through plain accessors.
 */
package com.yd.dscx.activity.headmaster.bean;

public class CloseEvent {
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
