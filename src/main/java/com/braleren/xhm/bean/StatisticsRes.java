/*
 * Holds a statistics response: the success, code and msg envelope plus one StatisticsBean of six
 * String figures. Every figure is a String, including the count-like service_orders and the
 * flag-like is_show_per. Callers parse or compare the text themselves and must handle null when a
 * setter was never called.
 */
package com.braleren.xhm.bean;

public class StatisticsRes {

    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData is called. getData returns that same StatisticsBean.
     */
    private StatisticsBean data;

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

    public StatisticsBean getData() {
        return data;
    }

    public void setData(StatisticsBean data) {
        this.data = data;
    }

    public static class StatisticsBean {

        /**
         * Held as text, so a figure such as "12.50" must be parsed, for example with new
         * java.math.BigDecimal, before any arithmetic is done on it.
         */
        private String userProfit;
        private String deptprofitProfit;
        private String service_accomplish;
        private String service_orders;
        private String service_processing;
        /**
         * Text rather than a boolean. Checking it means comparing strings, ideally by calling
         * equals on the literal, so that a null field yields false instead of throwing.
         */
        private String is_show_per;

        public String getUserProfit() {
            return userProfit;
        }

        public void setUserProfit(String userProfit) {
            this.userProfit = userProfit;
        }

        public String getDeptprofitProfit() {
            return deptprofitProfit;
        }

        public void setDeptprofitProfit(String deptprofitProfit) {
            this.deptprofitProfit = deptprofitProfit;
        }

        public String getService_accomplish() {
            return service_accomplish;
        }

        public void setService_accomplish(String service_accomplish) {
            this.service_accomplish = service_accomplish;
        }

        public String getService_orders() {
            return service_orders;
        }

        public void setService_orders(String service_orders) {
            this.service_orders = service_orders;
        }

        public String getService_processing() {
            return service_processing;
        }

        public void setService_processing(String service_processing) {
            this.service_processing = service_processing;
        }

        public String getIs_show_per() {
            return is_show_per;
        }

        public void setIs_show_per(String is_show_per) {
            this.is_show_per = is_show_per;
        }
    }
}
