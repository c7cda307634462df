/*
 * An empty Serializable type with no fields or methods.
 */
package com.yd.dscx.model;

import java.io.Serializable;

public class StudentTaskModel implements Serializable {
}
