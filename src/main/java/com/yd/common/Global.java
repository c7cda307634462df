package com.yd.common;

/**
 * App-wide settings. HeaderHOST is the server every request and page goes to; it comes from the
 * system property "dscx.host" and defaults to this machine, where the server stand-in listens.
 */
public class Global {

    public static final String HeaderHOST = System.getProperty("dscx.host", "http://127.0.0.1:18080");
}
