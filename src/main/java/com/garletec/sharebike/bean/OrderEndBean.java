/*
 * Holds the figures of a finished ride as plain strings with getters and setters, and implements
 * Serializable so a whole instance can be serialized, for example as an Intent or Bundle extra.
 */
package com.garletec.sharebike.bean;

import java.io.Serializable;

/**
 * An ended ride. Price is in cents.
 */
public class OrderEndBean implements Serializable {

    /**
     * Kept as text; nothing in this class parses or checks it, so callers do any conversion.
     */
    private String Price;
    private String StartTime;
    private String EndTime;

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }
}
