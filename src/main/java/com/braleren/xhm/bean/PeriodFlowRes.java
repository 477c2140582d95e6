/*
 * Response envelope for a period's flow figures: a String code, a msg, a success flag and a list
 * of PeriodFlowBean rows. Each row keeps all five of its values as Strings, so callers must parse
 * counts and the rate before doing arithmetic.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class PeriodFlowRes {

    /**
     * code : 200
     * msg : success
     * data : [{"date":"2021-03-29","passengerFlow":"0","customerNum":0,"memberNum":0,"handbagRate":"0"}]
     */

    private String code;
    private String msg;
    /**
     * Defaults to false, so an envelope whose success was never set reads as failed.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * date : 2021-03-29
     * passengerFlow : 0
     * customerNum : 0
     * memberNum : 0
     * handbagRate : 0
     */

    private List<PeriodFlowBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list reference, or null when setData was never called.
     */
    public List<PeriodFlowBean> getData() {
        return data;
    }

    public void setData(List<PeriodFlowBean> data) {
        this.data = data;
    }

    /**
     * customerNum and memberNum are Strings here even though the sample above shows them as bare
     * numbers; an unset field reads null, not 0.
     */
    public static class PeriodFlowBean {
        private String date;
        private String passengerFlow;
        private String customerNum;
        private String memberNum;
        private String handbagRate;

        public String getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        public String getHandbagRate() {
            return handbagRate;
        }

        public void setHandbagRate(String handbagRate) {
            this.handbagRate = handbagRate;
        }

        public String getPassengerFlow() {
            return passengerFlow;
        }

        public void setPassengerFlow(String passengerFlow) {
            this.passengerFlow = passengerFlow;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }
    }
}
