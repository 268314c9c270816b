package com.garletec.sharebike.base;

import java.io.Serializable;

/**
 * Notice image: Img is the picture, Url the page it opens.
 */
public class InformImg implements Serializable {

    /**
     * Serializable, so it can travel in an Intent extra or a Bundle.
     */
    private String Img;
    private String Url;

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
