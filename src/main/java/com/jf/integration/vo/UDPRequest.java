/*
 * Holds the fields of a device search request as plain properties, each read and written through
 * its own getter and setter with no checks or conversion. Every field stays null until set, and
 * each setter stores the value as given, null included.
 */
package com.jf.integration.vo;

/**
 * The device search request, sent as JSON.
 */
public class UDPRequest {
    private String comhead;
    private String cid;
    private String uid;
    private String version;
    private String sn;
    private String user;
    private String password;

    public String getComhead() {
        return comhead;
    }

    public void setComhead(String comhead) {
        this.comhead = comhead;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
