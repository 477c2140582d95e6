/*
 * Holds seven String values (appid, partnerid, prepayid, packageX, noncestr, timestamp and sign)
 * with no success flag or message, unlike the other response classes in this package.
 */
package com.braleren.xhm.bean;

/**
 * What a WeChat Pay request needs.
 */
public class WxpayDataRes {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageX;
    private String noncestr;
    /**
     * timestamp is a String, not a number, so it is passed on as given and needs parsing before
     * any arithmetic.
     */
    private String timestamp;
    /**
     * sign is stored and returned as is; nothing here computes it or checks it against the other
     * six fields.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
