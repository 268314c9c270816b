/*
 * Holds four string fields of a withdrawal log row: time added, amount, card type and state.
 * WithDrawalsListActivity parses a JSON array of these with fastjson and gives it to the history
 * list adapter.
 */
package com.garletec.sharebike.bean;

/**
 * One withdrawal request and its state.
 */
public class GetWithdrawalsLogBean {

    private String AddTime;
    private String Amount;
    private String CardType;
    /**
     * State is free text, so any display mapping happens where the row is shown.
     */
    private String State;

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String CardType) {
        this.CardType = CardType;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }
}
