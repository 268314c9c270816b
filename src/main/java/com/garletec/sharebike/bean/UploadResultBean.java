/*
 * Holds the single string the upload call returns, with a getter and setter.
 */
package com.garletec.sharebike.bean;

/**
 * URL of an uploaded photo.
 */
public class UploadResultBean {

    private String Imageurl;

    public String getImageurl() {
        return Imageurl;
    }

    public void setImageurl(String Imageurl) {
        this.Imageurl = Imageurl;
    }
}
