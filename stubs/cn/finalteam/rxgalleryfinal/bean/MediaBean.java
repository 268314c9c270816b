// Stand-in for RxGalleryFinal's MediaBean: a picked media file.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private final String originalPath;

    public MediaBean(String originalPath) { this.originalPath = originalPath; }

    public String getOriginalPath() { return originalPath; }
}
