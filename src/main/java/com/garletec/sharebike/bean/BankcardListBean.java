/*
 * Holds the same card fields as BandBankCardBean plus a card type and a bank description, and it
 * can be serialised whole. Because no serialVersionUID is declared, Java computes one from the
 * class shape, so adding or removing a field changes it and older serialised copies will no longer
 * deserialise.
 */
package com.garletec.sharebike.bean;

import java.io.Serializable;

public class BankcardListBean implements Serializable {

    private String ID;
    private String UserID;
    private String Cardholder;
    private String CardNumber;
    private String CardMobile;
    private String SetDefault;
    private String AddTime;
    /**
     * The type and description fields have setters written without "this.", which works because
     * the parameter names are lower-case and do not shadow the fields.
     */
    private String CardType;//银行卡类型
    private String CardDes;//银行描述

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getCardholder() {
        return Cardholder;
    }

    public void setCardholder(String Cardholder) {
        this.Cardholder = Cardholder;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
    }

    public String getCardMobile() {
        return CardMobile;
    }

    public void setCardMobile(String CardMobile) {
        this.CardMobile = CardMobile;
    }

    public String getSetDefault() {
        return SetDefault;
    }

    public void setSetDefault(String SetDefault) {
        this.SetDefault = SetDefault;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getCardDes() {
        return CardDes;
    }

    public void setCardDes(String cardDes) {
        CardDes = cardDes;
    }
}
