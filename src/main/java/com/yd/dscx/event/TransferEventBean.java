/*
 * An empty class with no fields, so an instance carries only its type.
 */
package com.yd.dscx.event;

public class TransferEventBean {
}
