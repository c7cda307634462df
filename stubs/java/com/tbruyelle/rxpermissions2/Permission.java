// Stand-in for the com.tbruyelle.rxpermissions2 library (not the library itself), written from the app's calls.
package com.tbruyelle.rxpermissions2;

/** The answer for one requested permission. */
public class Permission {

    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
