/*
 * Carries an allow value and a mobile number, both strings. The field allow is lower-case while
 * Mobile is capitalised, so keys must match each spelling exactly.
 */
package com.garletec.sharebike.bean;

public class CheckBikeCompanyBean {

    private String allow;
    private String Mobile;

    public String getAllow() {
        return allow;
    }

    public void setAllow(String allow) {
        this.allow = allow;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}
