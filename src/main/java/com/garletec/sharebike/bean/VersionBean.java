/*
 * Describes an app update check: a state, a download URL, release notes, an update flag and a
 * version string.
 */
package com.garletec.sharebike.bean;

public class VersionBean {

    /**
     * state is lower-case, unlike the capitalised fields, so name-matched keys must follow each
     * spelling.
     */
    private String state;
    private String UpdateUrl;
    private String VersionInfo;
    /**
     * IsUpdate is a string flag; deciding whether to update means comparing its text.
     */
    private String IsUpdate;
    /**
     * Version is a string, so comparing versions needs parsing; a plain string comparison puts
     * "10" before "9".
     */
    private String Version;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        UpdateUrl = updateUrl;
    }

    public String getVersionInfo() {
        return VersionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        VersionInfo = versionInfo;
    }

    public String getIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        IsUpdate = isUpdate;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
