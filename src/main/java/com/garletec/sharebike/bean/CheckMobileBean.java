package com.garletec.sharebike.bean;

/**
 * State "0": the mobile is not registered, "1": it is.
 */
public class CheckMobileBean {

    /**
     * This is text, so compare it with "0" or "1", not a number.
     */
    private String State;

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }
}
