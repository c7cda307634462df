/*
 * Carries an int pos in a public field set by the constructor.
 */
package com.yd.dscx.event;

public class SelectStuEvent {
    public int pos;

    public SelectStuEvent(int pos) {
        this.pos = pos;
    }
}
