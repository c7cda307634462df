/*
 * Carries an int pos in a public field that is given at construction and can be changed
 * afterwards.
 */
package com.yd.dscx.event;

public class DelSelStudentEvent {
    public int pos;

    public DelSelStudentEvent(int pos) {
        this.pos = pos;
    }
}
