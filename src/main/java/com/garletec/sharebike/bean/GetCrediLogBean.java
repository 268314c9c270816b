/*
 * Carries three string fields of a credit log entry: a remark, the time it was added and the
 * credit value. All stay text, so any date or number parsing is left to callers.
 */
package com.garletec.sharebike.bean;

/**
 * One entry of the credit log.
 */
public class GetCrediLogBean {

    private String Remarks;
    private String AddTime;
    private String CreditValue;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getCreditValue() {
        return CreditValue;
    }

    public void setCreditValue(String CreditValue) {
        this.CreditValue = CreditValue;
    }
}
