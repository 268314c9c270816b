/*
 * Holds an id, a site name and a deposit amount. The deposit is stored as a string, so callers
 * must parse it before doing any arithmetic.
 */
package com.garletec.sharebike.bean;

public class CrashPleageBean {

    private String ID;
    private String WebName;
    private String Deposit;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getWebName() {
        return WebName;
    }

    public void setWebName(String WebName) {
        this.WebName = WebName;
    }

    public String getDeposit() {
        return Deposit;
    }

    public void setDeposit(String Deposit) {
        this.Deposit = Deposit;
    }
}
