/*
 * Holds a user profile: identity, nickname, photo, sex, real name, ID card, deposit and its trade
 * number, wallet, credit value and change, inviter, invitation code, and a selected-bike list.
 * Nearly every field is a String, so amounts and credit values must be parsed by callers. The bike
 * list is typed Object and is passed through untouched.
 */
package com.garletec.sharebike.bean;

public class UserinfoBean {

    private String Deposit_out_trade_no;
    private String ID;
    private String UserID;
    private String NickName;
    private String Photo;
    private String Sex;
    private String FullName;
    private String IDCard;
    private String Deposit;
    private String Wallet;
    private String CreditValue;
    private String InviterID;
    private String InvitationCode;
    /**
     * Typed Object, so it holds whatever value is assigned to it; callers must check its type and
     * cast it before use.
     */
    private Object SelectedBikeList;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getDeposit() {
        return Deposit;
    }

    public void setDeposit(String Deposit) {
        this.Deposit = Deposit;
    }

    public String getWallet() {
        return Wallet;
    }

    public void setWallet(String Wallet) {
        this.Wallet = Wallet;
    }

    /**
     * Returns Object although the field and the setter use String, so callers must cast back to
     * String to use the inviter id as text.
     */
    public Object getInviterID() {
        return InviterID;
    }

    public void setInviterID(String InviterID) {
        this.InviterID = InviterID;
    }

    public String getInvitationCode() {
        return InvitationCode;
    }

    public void setInvitationCode(String InvitationCode) {
        this.InvitationCode = InvitationCode;
    }

    public Object getSelectedBikeList() {
        return SelectedBikeList;
    }

    public void setSelectedBikeList(Object SelectedBikeList) {
        this.SelectedBikeList = SelectedBikeList;
    }

    public String getDeposit_out_trade_no() {
        return Deposit_out_trade_no;
    }

    public void setDeposit_out_trade_no(String Deposit_out_trade_no) {
        this.Deposit_out_trade_no = Deposit_out_trade_no;
    }

    public String getCreditValue() {
        return CreditValue;
    }

    public void setCreditValue(String creditValue) {
        CreditValue = creditValue;
    }

    /**
     * CreditChange is declared after the other members; its position does not change how it
     * behaves.
     */
    private String CreditChange;

    public String getCreditChange() {
        return CreditChange;
    }

    public void setCreditChange(String creditChange) {
        CreditChange = creditChange;
    }
}
