/*
 * Holds one transaction record: its id, user, amount, type, pay time, an out_trade_no reference
 * and the pay type, all as strings.
 */
package com.garletec.sharebike.bean;

public class TranscationDetailBean {
    private String ID;
    private String UserID;
    private String PayAmount;
    private String TypeID;
    /**
     * The pay time is left as raw text; the class does no date parsing.
     */
    private String PayTime;
    /**
     * This is the only field written in lower snake case, so its accessors become getOut_trade_no
     * and setOut_trade_no, and a name-matched key must be spelled "out_trade_no".
     */
    private String out_trade_no;
    private String PayType;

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

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String PayAmount) {
        this.PayAmount = PayAmount;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String TypeID) {
        this.TypeID = TypeID;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String PayTime) {
        this.PayTime = PayTime;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }
}
