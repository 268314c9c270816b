/*
 * Carries the editable fields of a bank card: id, holder, number, phone and default flag, plus an
 * add time. It has no UserID field, unlike the other card classes.
 */
package com.garletec.sharebike.bean;

public class EditBankCardBean {

    private String ID;
    private String Cardholder;
    private String CardNumber;
    private String CardMobile;
    private String SetDefault;
    /**
     * Unlike the other card classes, AddTime is an int here. If nothing sets it, it stays 0 rather
     * than null, so "unset" and zero cannot be told apart.
     */
    private int AddTime;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCardholder() {
        return Cardholder;
    }

    public void setCardholder(String Cardholder) {
        this.Cardholder = Cardholder;
    }

    public String getCardMobile() {
        return CardMobile;
    }

    public void setCardMobile(String CardMobile) {
        this.CardMobile = CardMobile;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
    }

    public String getSetDefault() {
        return SetDefault;
    }

    public void setSetDefault(String SetDefault) {
        this.SetDefault = SetDefault;
    }

    public int getAddTime() {
        return AddTime;
    }

    public void setAddTime(int AddTime) {
        this.AddTime = AddTime;
    }
}
