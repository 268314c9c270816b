/*
 * Holds the real name and ID card number as two strings with plain accessors.
 */
package com.garletec.sharebike.bean;

public class CertificationBean {

    private String FullName;
    private String IDCard;

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }
}
