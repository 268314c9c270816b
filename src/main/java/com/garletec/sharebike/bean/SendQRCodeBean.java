/*
 * Pairs a bike id with a flag that says whether to pay from the balance, both as strings.
 */
package com.garletec.sharebike.bean;

public class SendQRCodeBean {
    private String ID; //车辆id
    private String IsBalance;  //是否余额支付

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIsBalance() {
        return IsBalance;
    }

    public void setIsBalance(String isBalance) {
        IsBalance = isBalance;
    }
}
