/*
 * Holds seven string fields describing an order still under way: its ID, company, status, balance
 * flag, plate number, price and unit. Each has a plain getter and setter. Flags and amounts are
 * kept as text, so callers compare or parse them.
 */
package com.garletec.sharebike.bean;

/**
 * The user's order still under way.
 */
public class GetOutstandingOrderBean {

    private String ID;
    private String CompanyID;
    private String OrderStatus;
    /**
     * A string rather than a boolean, so tests on it must compare text values.
     */
    private String IsBalance;
    private String PlateNumber;
    private String Price;
    private String Unit;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String CompanyID) {
        this.CompanyID = CompanyID;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public String getIsBalance() {
        return IsBalance;
    }

    public void setIsBalance(String IsBalance) {
        this.IsBalance = IsBalance;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String PlateNumber) {
        this.PlateNumber = PlateNumber;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }
}
