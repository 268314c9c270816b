package com.garletec.sharebike.bean;

/**
 * A top-up tile: Money and the Give bonus, in cents.
 */
public class MoneyToReturnBean {

    /**
     * Both are cents as strings, e.g. "1000"; StringUtil.minuteToeLement1 shows that as "10".
     */
    private String Money;
    private String Give;

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getGive() {
        return Give;
    }

    public void setGive(String Give) {
        this.Give = Give;
    }
}
