/*
 * Holds one withdrawal request: user, bank card id, amount and time.
 */
package com.garletec.sharebike.bean;

public class WithdrawalBean {

    /**
     * UserID : 79
     * BankcardID : 5
     * Amount : 0.01
     * AddTime : 1611373059
     */

    private int UserID;
    private String BankcardID;
    /**
     * The sample amount 0.01 is kept as the text "0.01", so the exact value survives with no
     * floating-point rounding.
     */
    private String Amount;
    private int AddTime;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getBankcardID() {
        return BankcardID;
    }

    public void setBankcardID(String BankcardID) {
        this.BankcardID = BankcardID;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public int getAddTime() {
        return AddTime;
    }

    public void setAddTime(int AddTime) {
        this.AddTime = AddTime;
    }
}
