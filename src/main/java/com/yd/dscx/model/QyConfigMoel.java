/*
 * Holds four string fields, id, account, username and mobile, with plain getters and setters;
 * nothing validates them, so an unset field stays null.
 */
package com.yd.dscx.model;

public class QyConfigMoel {
    private String id;
    private String account;
    private String username;
    /**
     * mobile is kept as text, so leading zeros or a plus sign stay exactly as given.
     */
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
