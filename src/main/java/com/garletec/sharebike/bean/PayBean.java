/*
 * Carries the fields of a WeChat pay order as strings, each with a plain getter and setter;
 * nothing here checks, signs or formats a value, so each one passes through exactly as set.
 */
package com.garletec.sharebike.bean;

/**
 * WeChat pay order fields.
 */
public class PayBean {

    private String out_trade_no;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    /**
     * A string, not a number, so no unit or conversion is applied here.
     */
    private String timestamp;
    /**
     * Stored as given; no code in this class computes or verifies it.
     */
    private String sign;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
