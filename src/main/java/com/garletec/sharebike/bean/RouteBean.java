/*
 * Holds one entry of the ride history as strings: when it was added, which bike was used, the
 * start and end times and the fare.
 */
package com.garletec.sharebike.bean;

/**
 * One ride of the ride history. Price is in cents.
 */
public class RouteBean {

    /**
     * Kept apart from StartTime and EndTime; this class never compares or combines them.
     */
    private String AddTime;
    private String PlateNumber;
    /**
     * Start and end are raw strings; nothing here parses them, so the caller has to work out any
     * ride duration.
     */
    private String StartTime;
    private String EndTime;
    private String Price;

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String PlateNumber) {
        this.PlateNumber = PlateNumber;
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

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }
}
