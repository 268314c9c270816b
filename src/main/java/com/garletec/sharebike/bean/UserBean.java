/*
 * Holds the logged-in user's fields as strings; unlike RegisterBean it also carries AddTime. Each
 * value is stored as set, with no checks.
 */
package com.garletec.sharebike.bean;

/**
 * Logged-in user as returned by login.
 */
public class UserBean {

    private String ID;
    private String Mobile;
    private String Password;
    private String AddTime;
    /**
     * Stored as received; no expiry or format is enforced here.
     */
    private String Token;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
