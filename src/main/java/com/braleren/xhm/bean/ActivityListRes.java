/*
 * Holds one page of SMS marketing activities: a success flag, code and msg around a DataBean with
 * the page count and the rows. Each row, ListBean, is a lighter copy of ActivityDetailRes.DataBean
 * fields: id, title, start and end times, counts, success rate and state, without shop, message or
 * crowd data. Unlike that detail bean the row is not Serializable, so passing a chosen row to
 * another screen means passing its id or fields.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** One page of SMS marketing activities. */
public class ActivityListRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * May be null when success is false.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Total page count reported with this page, for deciding whether to load another one.
         */
        private int pageCount;
        /**
         * The rows of this page, possibly null or empty.
         */
        private List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Plain bean with no Serializable marker.
         */
        public static class ListBean {
            /**
             * Row id, the same int as ActivityDetailRes.DataBean id, to open the detail of this
             * row.
             */
            private int id;
            private String title;
            /**
             * Times are raw strings; no parsing happens here.
             */
            private String startTime;
            private String endTime;
            /**
             * number and sendNumber are strings, needing parsing before arithmetic.
             */
            private String number;
            private String sendNumber;
            /** percentage, may end in "%" */
            private String successRate;
            /**
             * Int state code, shared in meaning with the detail bean's state.
             */
            private int state;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getSendNumber() {
                return sendNumber;
            }

            public void setSendNumber(String sendNumber) {
                this.sendNumber = sendNumber;
            }

            public String getSuccessRate() {
                return successRate;
            }

            public void setSuccessRate(String successRate) {
                this.successRate = successRate;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
