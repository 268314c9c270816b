/*
 * A plain data holder for one bound bank card: its id, owner, holder name, number, phone, default
 * flag and add time, all kept as strings with a matching getter and setter. The field names keep
 * their capitalised spelling, so a JSON mapper that matches keys to field names, as Gson does by
 * default, needs keys spelled the same way.
 */
package com.garletec.sharebike.bean;

public class BandBankCardBean {

    private String ID;
    private String UserID;
    private String Cardholder;
    private String CardNumber;
    private String CardMobile;
    /**
     * The default marker is text, not a boolean, so callers compare string values themselves.
     */
    private String SetDefault;
    /**
     * AddTime is a String here, while EditBankCardBean stores the same name as an int.
     */
    private String AddTime;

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
}
