/*
 * Holds a member's card number, level, name, number, phone and usable points, all as strings. It
 * implements Serializable so the whole object can be written out by Java serialization, and every
 * field is a String, which is itself serializable.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

/** Member (CRM) found for a fast-pay order. */
public class FPayCrmInfo implements Serializable {
    private String cardNo;
    private String memberLevel;
    private String memberName;
    private String memberNo;
    private String memberPhone;
    /**
     * Kept as a string, so any arithmetic on points needs parsing first, and the caller has to
     * handle a null or non-numeric value.
     */
    private String usablePoint;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getUsablePoint() {
        return usablePoint;
    }

    public void setUsablePoint(String usablePoint) {
        this.usablePoint = usablePoint;
    }
}
