/*
 * Holds one page of subscription orders. A success, code and msg envelope wraps a DataEntity with
 * paging numbers and a list of ListEntity rows. The paging fields are stored as given and never
 * checked against the list, so count, pages and the list's size may disagree. Each ListEntity
 * keeps its order, member, payment, shop and status values in independent fields with no derived
 * getters. One field, pay_time, is typed as Object, which is the main place a caller must check a
 * type before use.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class SubscribeOrderListRes {

    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData is called, and getData returns that same DataEntity.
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
         * count, pageSize and pages are ints while page is a String. Comparing the current page
         * with pages needs Integer.parseInt(page): "3" gives 3, while null or "" throws
         * NumberFormatException.
         */
        private int count;
        private String page;
        private int pageSize;
        private int pages;
        /**
         * Null until setList is called. Its size is not checked against pageSize or count.
         */
        private List<ListEntity> list;

        public void setCount(int count) {
            this.count = count;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getCount() {
            return count;
        }

        public String getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Returns the held list itself, not a copy, or null if it was never set.
         */
        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One order row. Its three int states, status, pay_status and service_status, are separate
         * fields, and setting one never changes the others or status_name.
         */
        public static class ListEntity {

            private int order_id;
            private String order_no;
            /**
             * An int here but a String in SubscribeOrderDetailRes.DataEntity, so moving the value
             * between the two types needs conversion.
             */
            private int service_type;
            private String service_no;
            private int member_id;
            private String member_mobile;
            /**
             * total_price, pay_price and service_price are independent Strings. Nothing here
             * computes one from another, so all three must be parsed before any comparison.
             */
            private String total_price;
            private String pay_price;
            private String pay_no;
            private int pay_type;
            /**
             * Declared as Object, so it holds whatever was set: a String, a number or null.
             * Callers must test it with instanceof before casting, since a wrong cast throws
             * ClassCastException.
             */
            private Object pay_time;
            private int pay_status;
            /**
             * An int here, while the detail type keeps valid_time as a String. It defaults to 0
             * when never set.
             */
            private int valid_time;
            private int status;
            private String create_time;
            private String last_time;
            private String shop_no;
            private String shop_name;
            private String floor;
            private String service_price;
            private int limit_type;
            private int service_status;
            private String title;
            private String time_str;
            private String status_name;

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setService_type(int service_type) {
                this.service_type = service_type;
            }

            public void setService_no(String service_no) {
                this.service_no = service_no;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public void setMember_mobile(String member_mobile) {
                this.member_mobile = member_mobile;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }

            public void setPay_no(String pay_no) {
                this.pay_no = pay_no;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            /**
             * Accepts any Object, so the compiler cannot catch a value of the wrong type at this
             * call.
             */
            public void setPay_time(Object pay_time) {
                this.pay_time = pay_time;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public void setValid_time(int valid_time) {
                this.valid_time = valid_time;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setLast_time(String last_time) {
                this.last_time = last_time;
            }

            public void setShop_no(String shop_no) {
                this.shop_no = shop_no;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public void setService_price(String service_price) {
                this.service_price = service_price;
            }

            public void setLimit_type(int limit_type) {
                this.limit_type = limit_type;
            }

            public void setService_status(int service_status) {
                this.service_status = service_status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTime_str(String time_str) {
                this.time_str = time_str;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getService_type() {
                return service_type;
            }

            public String getService_no() {
                return service_no;
            }

            public int getMember_id() {
                return member_id;
            }

            public String getMember_mobile() {
                return member_mobile;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getPay_price() {
                return pay_price;
            }

            public String getPay_no() {
                return pay_no;
            }

            public int getPay_type() {
                return pay_type;
            }

            /**
             * Returns the stored Object unchanged. Calling toString on it throws
             * NullPointerException when no value was set.
             */
            public Object getPay_time() {
                return pay_time;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getValid_time() {
                return valid_time;
            }

            public int getStatus() {
                return status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getLast_time() {
                return last_time;
            }

            public String getShop_no() {
                return shop_no;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getFloor() {
                return floor;
            }

            public String getService_price() {
                return service_price;
            }

            public int getLimit_type() {
                return limit_type;
            }

            public int getService_status() {
                return service_status;
            }

            public String getTitle() {
                return title;
            }

            public String getTime_str() {
                return time_str;
            }

            public String getStatus_name() {
                return status_name;
            }
        }
    }
}
