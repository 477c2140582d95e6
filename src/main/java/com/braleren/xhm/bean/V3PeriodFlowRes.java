/*
 * Holds period statistics in two levels. DataBeanX keeps totals for the whole period plus a list
 * of DataBean rows, one per date. Each row repeats the same five metrics for its day: memberNum,
 * volume, passengerFlow, bagRate and inSum. Every metric is a String, so any arithmetic or
 * comparison needs parsing first, and nothing here checks that the rows add up to the totals.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Passenger flow, volume and members over a period, day by day.
 */
public class V3PeriodFlowRes {
    private boolean success;
    private String msg;
    /**
     * DataBeanX wraps the whole period; it is null until setData is called.
     */
    private DataBeanX data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private String memberNum;
        private String volume;
        /**
         * The totals are Strings, so comparing them as text misorders numbers: "10".compareTo("9")
         * is negative because '1' sorts before '9'.
         */
        private String passengerFlow;
        private String bagRate;
        private String inSum;
        /**
         * The daily rows sit in a field named data inside a field named data, so one day is
         * reached as getData().getData().get(i); the inner list is null until set.
         */
        private List<DataBean> data;

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getPassengerFlow() {
            return passengerFlow;
        }

        public void setPassengerFlow(String passengerFlow) {
            this.passengerFlow = passengerFlow;
        }

        public String getBagRate() {
            return bagRate;
        }

        public void setBagRate(String bagRate) {
            this.bagRate = bagRate;
        }

        public String getInSum() {
            return inSum;
        }

        public void setInSum(String inSum) {
            this.inSum = inSum;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Nested inside DataBeanX, so outside code refers to it as
         * V3PeriodFlowRes.DataBeanX.DataBean; it is a different class from the other DataBean
         * classes in this package.
         */
        public static class DataBean {
            /**
             * date is a String, and nothing here sorts the rows by it, so the rows keep whatever
             * order the list was filled in.
             */
            private String date;
            private String memberNum;
            private String volume;
            private String passengerFlow;
            private String bagRate;
            private String inSum;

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

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getPassengerFlow() {
                return passengerFlow;
            }

            public void setPassengerFlow(String passengerFlow) {
                this.passengerFlow = passengerFlow;
            }

            public String getBagRate() {
                return bagRate;
            }

            public void setBagRate(String bagRate) {
                this.bagRate = bagRate;
            }

            public String getInSum() {
                return inSum;
            }

            public void setInSum(String inSum) {
                this.inSum = inSum;
            }
        }
    }
}
