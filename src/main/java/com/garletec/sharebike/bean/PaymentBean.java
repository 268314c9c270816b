/*
 * Holds a payment request as three strings: the user, the type, and the amount.
 */
package com.garletec.sharebike.bean;

public class PaymentBean {

    /**
     * UserID : 1
     * TypeID : 9
     * PayAmount : 8.2
     */

    private String UserID;
    private String TypeID;
    /**
     * The doc sample shows the amount as 8.2, but it is stored as the text "8.2". The value is
     * kept exactly as given, with no floating-point rounding, and any calculation needs a parse.
     */
    private String PayAmount;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String TypeID) {
        this.TypeID = TypeID;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String PayAmount) {
        this.PayAmount = PayAmount;
    }
}
