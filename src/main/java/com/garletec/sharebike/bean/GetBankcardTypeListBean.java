/*
 * Holds an ID and a CardType label as strings, with a plain getter and setter for each and no
 * validation.
 */
package com.garletec.sharebike.bean;

/**
 * One kind of withdrawal account.
 */
public class GetBankcardTypeListBean {

    private String ID;
    private String CardType;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String CardType) {
        this.CardType = CardType;
    }
}
