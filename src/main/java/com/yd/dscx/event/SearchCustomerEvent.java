/*
 * Carries a search key string in a public field set by the constructor.
 */
package com.yd.dscx.event;

public class SearchCustomerEvent {
    public String key;

    public SearchCustomerEvent(String key) {
        this.key = key;
    }
}
