package com.garletec.sharebike.bean;

/**
 * Signed order string handed to Alipay.
 */
public class GetAlipayOrderBean {

    /**
     * Pass it unchanged; any edit invalidates the signature.
     */
    private String OrderStr;

    public String getOrderStr() {
        return OrderStr;
    }

    public void setOrderStr(String OrderStr) {
        this.OrderStr = OrderStr;
    }
}
