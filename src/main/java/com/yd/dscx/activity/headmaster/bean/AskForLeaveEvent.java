/*
 * Declares an empty class whose instances carry no data at all.
 */
package com.yd.dscx.activity.headmaster.bean;

public class AskForLeaveEvent {
}
