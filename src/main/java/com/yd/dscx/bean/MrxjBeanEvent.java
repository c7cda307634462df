/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.yd.dscx.bean;

public class MrxjBeanEvent {
}
