/*
 * Holds one subscription order's details: a success, code and msg envelope wrapping a single
 * DataEntity of order, payment, shop and status fields. The class only stores values and no getter
 * derives anything. status and status_name sit side by side with nothing here keeping them in
 * step. Setters are grouped before getters, but each setter and getter pair reads and writes the
 * same field.
 */
package com.braleren.xhm.bean;

public class SubscribeOrderDetailRes {

    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData is called, and getData returns that same instance.
     */
    private DataEntity data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * The int fields default to 0 when never set, so a 0 order_id may be a real value or a
         * missing one.
         */
        private int order_id;
        private String order_no;
        /**
         * service_type and valid_time are Strings here, while SubscribeOrderListRes.ListEntity
         * holds them as ints. Copying between the two needs Integer.parseInt, which throws
         * NumberFormatException on text that is not a whole number, including null.
         */
        private String service_type;
        private String service_no;
        private int limit_type;
        private String pay_no;
        private int pay_type;
        /**
         * Kept as text, so "19.90" stays exactly as given. Any sum needs parsing first.
         */
        private String total_price;
        private String create_time;
        /**
         * pay_time is a String here but an Object in the list entry type, so values copied across
         * need a type check.
         */
        private String pay_time;
        private String valid_time;
        private String shop_no;
        private String floor;
        private String shop_name;
        /**
         * status is an int and status_name is free text. Changing one through its setter leaves
         * the other as it was.
         */
        private int status;
        private String status_name;
        private String title;
        private String time_str;
        private String close_time;

        public String getClose_time() {
            return close_time;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }

        /**
         * Each setter stores exactly the value given, with no range, format or null checks.
         */
        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setService_no(String service_no) {
            this.service_no = service_no;
        }

        public void setLimit_type(int limit_type) {
            this.limit_type = limit_type;
        }

        public void setPay_no(String pay_no) {
            this.pay_no = pay_no;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setValid_time(String valid_time) {
            this.valid_time = valid_time;
        }

        public void setShop_no(String shop_no) {
            this.shop_no = shop_no;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTime_str(String time_str) {
            this.time_str = time_str;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getService_type() {
            return service_type;
        }

        public String getService_no() {
            return service_no;
        }

        public int getLimit_type() {
            return limit_type;
        }

        public String getPay_no() {
            return pay_no;
        }

        public int getPay_type() {
            return pay_type;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getValid_time() {
            return valid_time;
        }

        public String getShop_no() {
            return shop_no;
        }

        public String getFloor() {
            return floor;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getTitle() {
            return title;
        }

        public String getTime_str() {
            return time_str;
        }
    }

}
