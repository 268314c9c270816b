/*
 * Holds the server's view of one ride order as strings: its id and status, the bike's plate and
 * password, and the fare rate. Serializable, so the object can be written whole into an Intent or
 * Bundle.
 */
package com.garletec.sharebike.bean;

import java.io.Serializable;

/**
 * Status of a ride order. Price is in cents per Unit hours.
 */
public class QueryOrderStatusBean implements Serializable {

    private String ID;
    private String OrderStatus;
    private String PlateNumber;
    /**
     * Stored exactly as received, with no check or transformation.
     */
    private String Password;
    /**
     * Read together with Unit: a Price of "100" with a Unit of "2" means 100 cents for each 2
     * hours.
     */
    private String Price;
    private String Unit;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String PlateNumber) {
        this.PlateNumber = PlateNumber;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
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
