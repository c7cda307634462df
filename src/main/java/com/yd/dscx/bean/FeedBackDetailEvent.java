/*
 * Mutable holder of one int id, which reads 0 until setId is called.
 */
package com.yd.dscx.bean;

public class FeedBackDetailEvent {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
