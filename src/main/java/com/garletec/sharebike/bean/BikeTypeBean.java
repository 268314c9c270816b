/*
 * A serialisable record for one bike type and the company behind it: names, image and QR-code
 * URLs, company contact details, a balance, display and ordering fields, remarks and a type. Every
 * value is a String, so any numeric or yes/no meaning has to be parsed by the caller. It also
 * carries a letter value that is set through its own accessor. No serialVersionUID is declared, so
 * changing the fields changes the computed id and breaks older serialised copies.
 */
package com.garletec.sharebike.bean;

import java.io.Serializable;

public class BikeTypeBean implements Serializable {

    private String ID;
    private String BikeName;
    private String BikeUrl;
    private String BikeQRCodeUrl;
    private String CompanyName;
    private String CompanyAddress;
    private String Corporation;
    private String CompanyTel;
    private String CompanyUrl;
    private String CompanyLogo;
    /**
     * Balance is text; arithmetic needs a parse first, and a parse fails on a null or non-numeric
     * value.
     */
    private String Balance;
    /**
     * IsShow and IsTop are flags kept as strings; the class itself never interprets them.
     */
    private String IsShow;
    private String IsTop;
    /**
     * Orderby is also a string, so sorting on it directly is alphabetical: "10" sorts before "9"
     * unless it is parsed to a number first.
     */
    private String Orderby;
    private String AddTime;
    private String Remarks;
    private String CompanyType;

    /**
     * These accessors come before their field, which Java allows; declaration order has no effect
     * here.
     */
    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * Per its comment this holds a letter. It is the only field given a lower-case name and
     * declared apart from the others.
     */
    private String letter; //字母

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBikeName() {
        return BikeName;
    }

    public void setBikeName(String BikeName) {
        this.BikeName = BikeName;
    }

    public String getBikeUrl() {
        return BikeUrl;
    }

    public void setBikeUrl(String BikeUrl) {
        this.BikeUrl = BikeUrl;
    }

    public String getBikeQRCodeUrl() {
        return BikeQRCodeUrl;
    }

    public void setBikeQRCodeUrl(String BikeQRCodeUrl) {
        this.BikeQRCodeUrl = BikeQRCodeUrl;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String CompanyAddress) {
        this.CompanyAddress = CompanyAddress;
    }

    public String getCorporation() {
        return Corporation;
    }

    public void setCorporation(String Corporation) {
        this.Corporation = Corporation;
    }

    public String getCompanyTel() {
        return CompanyTel;
    }

    public void setCompanyTel(String CompanyTel) {
        this.CompanyTel = CompanyTel;
    }

    public String getCompanyUrl() {
        return CompanyUrl;
    }

    public void setCompanyUrl(String CompanyUrl) {
        this.CompanyUrl = CompanyUrl;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public void setCompanyLogo(String CompanyLogo) {
        this.CompanyLogo = CompanyLogo;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public String getIsShow() {
        return IsShow;
    }

    public void setIsShow(String IsShow) {
        this.IsShow = IsShow;
    }

    public String getIsTop() {
        return IsTop;
    }

    public void setIsTop(String IsTop) {
        this.IsTop = IsTop;
    }

    public String getOrderby() {
        return Orderby;
    }

    public void setOrderby(String Orderby) {
        this.Orderby = Orderby;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getCompanyType() {
        return CompanyType;
    }

    public void setCompanyType(String companyType) {
        CompanyType = companyType;
    }
}
