/*
 * Holds two string values, Mobile and Password. Each has a plain getter and setter with no checks
 * or conversion.
 */
package com.garletec.sharebike.bean;

/**
 * Account whose password was reset.
 */
public class ForgetPwdBean {

    private String Mobile;
    private String Password;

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
}
