/*
 * Carries one int position, set by the constructor and held in a public, mutable field.
 */
package com.yd.dscx.event;

public class CloseImageEvent {
    public int pos;

    public CloseImageEvent(int pos) {
        this.pos = pos;
    }
}
