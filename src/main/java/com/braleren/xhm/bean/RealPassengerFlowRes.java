/*
 * Wraps a success flag, code and message around a list of FlowBean rows. Each row is labelled by
 * an hour string and carries passenger figures, customer and member counts and a handbag rate.
 * Every figure is stored as text, so any arithmetic needs parsing first, and null or non-numeric
 * text is not filtered out here.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 实时客流 */
public class RealPassengerFlowRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until set; rows keep the order of the stored list, since nothing here sorts them by
     * hour.
     */
    private List<FlowBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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

    public List<FlowBean> getData() {
        return data;
    }

    public void setData(List<FlowBean> data) {
        this.data = data;
    }

    /**
     * All six fields are Strings, so a count arrives as text such as "12", and the rate has no
     * numeric type or unit enforced by this class.
     */
    public static class FlowBean {
        private String hour;
        private String passenger;
        private String passengerFlow;
        private String customerNum;
        private String memberNum;
        /**
         * Stored next to the counts but not computed from them here, so it is not checked against
         * customerNum or passenger.
         */
        private String handbagRate;

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getPassenger() {
            return passenger;
        }

        public void setPassenger(String passenger) {
            this.passenger = passenger;
        }

        public String getPassengerFlow() {
            return passengerFlow;
        }

        public void setPassengerFlow(String passengerFlow) {
            this.passengerFlow = passengerFlow;
        }

        public String getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public String getHandbagRate() {
            return handbagRate;
        }

        public void setHandbagRate(String handbagRate) {
            this.handbagRate = handbagRate;
        }
    }
}
