/*
 * Holds the reply for one SMS marketing activity: a success flag, code and msg around a DataBean
 * with the activity itself. DataBean carries the title, shop, the start, end and send times as
 * plain strings, the send mode, a state code, count and rate strings, the message text with a
 * separate length, and the target crowds both as one crowdIds string and as a list of CrowdListRes
 * list entries. Nothing is validated or parsed here; every field is only what its setter was
 * given.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** One SMS marketing activity. */
public class ActivityDetailRes {
    /**
     * Outcome flag of the reply; data may be null when it is false.
     */
    private boolean success;
    private String code;
    /**
     * Message text of the reply, readable whether or not success is set.
     */
    private String msg;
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

    /**
     * Serializable, so an activity can travel in an Intent extra or Bundle between screens.
     */
    public static class DataBean implements Serializable {
        /**
         * The activity's id, an int unlike the shop id, which is a string.
         */
        private int id;
        private String title;
        private String shopId;
        private String shopName;
        /**
         * Start, end and send times are held as strings with no parsing or range check here.
         */
        private String startTime;
        private String endTime;
        private String sendTime;
        /** 1 send at once, 0 at sendTime */
        private int sendNow;
        /**
         * Activity state as an int code, the same field as on ActivityListRes list rows.
         */
        private int state;
        /**
         * number and sendNumber are strings, so any arithmetic on them needs parsing first.
         */
        private String number;
        private String sendNumber;
        /**
         * Kept as a string, like the success rate of the list rows.
         */
        private String successRate;
        private String smsContent;
        /**
         * Stored separately from smsContent; nothing here keeps it equal to smsContent's length.
         */
        private int smsContentLength;
        /**
         * Holds the chosen crowds as one string, while crowdList below holds the full entries.
         */
        private String crowdIds;
        /**
         * Reuses the crowd list row type of CrowdListRes, so one crowd entry fits both replies.
         */
        private List<CrowdListRes.DataBean.ListBean> crowdList;
        /**
         * A list of int codes, one per button; its meaning is not decided by this class.
         */
        private List<Integer> showBtn;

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

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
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

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public int getSendNow() {
            return sendNow;
        }

        public void setSendNow(int sendNow) {
            this.sendNow = sendNow;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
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

        public String getSmsContent() {
            return smsContent;
        }

        public void setSmsContent(String smsContent) {
            this.smsContent = smsContent;
        }

        public int getSmsContentLength() {
            return smsContentLength;
        }

        public void setSmsContentLength(int smsContentLength) {
            this.smsContentLength = smsContentLength;
        }

        public String getCrowdIds() {
            return crowdIds;
        }

        public void setCrowdIds(String crowdIds) {
            this.crowdIds = crowdIds;
        }

        public List<CrowdListRes.DataBean.ListBean> getCrowdList() {
            return crowdList;
        }

        public void setCrowdList(List<CrowdListRes.DataBean.ListBean> crowdList) {
            this.crowdList = crowdList;
        }

        public List<Integer> getShowBtn() {
            return showBtn;
        }

        public void setShowBtn(List<Integer> showBtn) {
            this.showBtn = showBtn;
        }
    }
}
