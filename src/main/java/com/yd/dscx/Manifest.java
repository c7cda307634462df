/*
 * Exposes one string constant that names the app's custom push-message permission.
 */
package com.yd.dscx;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.yd.dscx.permission.JPUSH_MESSAGE";
  }
}
