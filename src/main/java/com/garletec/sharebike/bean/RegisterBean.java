/*
 * Holds the fields the register call returns, all as strings with plain getters and setters; the
 * class has no logic, so no value is checked or transformed.
 */
package com.garletec.sharebike.bean;

/**
 * New user as returned by register.
 */
public class RegisterBean {

    private String ID;
    private String Mobile;
    private String Password;
    /**
     * Stored exactly as received; this class does not save it anywhere.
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

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
