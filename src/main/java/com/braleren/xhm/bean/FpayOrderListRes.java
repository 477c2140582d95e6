/*
 * Models one page of orders as a reply bean that holds both a succeed flag and a code, a DataBean
 * with page, pageCount and a list of ListBean rows, and under each row a list of GoodsListBean
 * items. No method computes anything: getters return stored fields and setters overwrite them,
 * with lists shared by reference. Unset fields keep Java defaults (false, 0, 0.0 or null), so
 * isSucceed() returns false for a reply that never set succeed even when code holds a value, and
 * nothing here reconciles the two.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** One page of fast-pay orders. */
public class FpayOrderListRes {
    /**
     * succeed and code are independent fields; nothing derives one from the other, so a check on
     * one says nothing about the other.
     */
    private boolean succeed;
    private String code;
    private String msg;
    private DataBean data;

    /**
     * Returns false whenever succeed was never set, regardless of code.
     */
    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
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
         * page and pageCount are ints that read 0 when unset; a paging test such as page <
         * pageCount is false for 0 < 0, so an unset reply looks like the last page, while page 2
         * of 5 gives 2 < 5 and would continue.
         */
        private int page;
        private int pageCount;
        /**
         * Rows in the order they were set; may be null, so check before calling size().
         */
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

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

        public static class ListBean {
            private String order_sn;
            private String original_sn;
            /** "0000" and "0001" stand for today and yesterday in the placeholder rows */
            private String day;
            /**
             * today and showing are plain booleans that start false; nothing here derives today
             * from day, so the two can disagree if only one of them is set.
             */
            private boolean today;
            private boolean showing;
            /**
             * number and status are ints that read 0 when unset; status is an int here while the
             * detail bean's pay_status is a String, so comparing the two needs a conversion, e.g.
             * status 4 against "4".
             */
            private int number;
            private int status;
            /**
             * Integers kept by reference like every list in this class; a null element throws when
             * unboxed to int.
             */
            private List<Integer> but_list;
            /**
             * Its getter is named isIs_take_ticket after this field, so JavaBeans introspection
             * reports a boolean property called is_take_ticket.
             */
            private boolean is_take_ticket;
            /**
             * A raw string with no parsing or time-zone handling here.
             */
            private String time;
            private int order_type;
            private int goods_num;
            private String member_name;
            private String member_level_name;
            private String brand_name;
            /**
             * A double, unlike the detail bean's string amounts, so sums can carry binary error,
             * e.g. 0.1 + 0.2 gives 0.30000000000000004; round before display.
             */
            private double total_amount;
            /**
             * guider_name, refund_name and the other name strings in this row are null when never
             * set.
             */
            private String guider_name;
            private String refund_name;
            private int sale_type;
            private int isSeinforce;
            private List<GoodsListBean> goods_list;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getOriginal_sn() {
                return original_sn;
            }

            public void setOriginal_sn(String original_sn) {
                this.original_sn = original_sn;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public boolean isToday() {
                return today;
            }

            public void setToday(boolean today) {
                this.today = today;
            }

            public boolean isShowing() {
                return showing;
            }

            public void setShowing(boolean showing) {
                this.showing = showing;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns the stored list itself, so changes made through it affect this row.
             */
            public List<Integer> getBut_list() {
                return but_list;
            }

            public void setBut_list(List<Integer> but_list) {
                this.but_list = but_list;
            }

            public boolean isIs_take_ticket() {
                return is_take_ticket;
            }

            public void setIs_take_ticket(boolean is_take_ticket) {
                this.is_take_ticket = is_take_ticket;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getOrder_type() {
                return order_type;
            }

            public void setOrder_type(int order_type) {
                this.order_type = order_type;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public String getMember_name() {
                return member_name;
            }

            public void setMember_name(String member_name) {
                this.member_name = member_name;
            }

            public String getMember_level_name() {
                return member_level_name;
            }

            public void setMember_level_name(String member_level_name) {
                this.member_level_name = member_level_name;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public double getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(double total_amount) {
                this.total_amount = total_amount;
            }

            public String getGuider_name() {
                return guider_name;
            }

            public void setGuider_name(String guider_name) {
                this.guider_name = guider_name;
            }

            public String getRefund_name() {
                return refund_name;
            }

            public void setRefund_name(String refund_name) {
                this.refund_name = refund_name;
            }

            public int getSale_type() {
                return sale_type;
            }

            public void setSale_type(int sale_type) {
                this.sale_type = sale_type;
            }

            public int getIsSeinforce() {
                return isSeinforce;
            }

            public void setIsSeinforce(int isSeinforce) {
                this.isSeinforce = isSeinforce;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * One goods line inside a list row; unlike GoodsBean in the detail reply, goods_price
             * is a double rather than a String, so it can be used in arithmetic without parsing.
             */
            public static class GoodsListBean {
                private String barcode;
                private String code;
                /**
                 * A primitive int, so a missing value reads 0, whereas the detail reply's
                 * GoodsBean uses Integer and reads null.
                 */
                private int codeType;
                private String typeName;
                private String goods_name;
                private int goods_num;
                /**
                 * Nothing here multiplies goods_price by goods_num; a caller doing so gets 31.0
                 * for 2 × 15.5, which is exact in binary, but prices such as 0.1 carry rounding
                 * error.
                 */
                private double goods_price;
                private int row_num;
                private int input_status;
                /**
                 * refund_type and refund_num are ints that read 0 when never set, so an unset
                 * value and a real 0 look the same.
                 */
                private int refund_type;
                private int refund_num;

                public String getBarcode() {
                    return barcode;
                }

                public void setBarcode(String barcode) {
                    this.barcode = barcode;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public int getCodeType() {
                    return codeType;
                }

                public void setCodeType(int codeType) {
                    this.codeType = codeType;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public int getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(int goods_num) {
                    this.goods_num = goods_num;
                }

                public double getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(double goods_price) {
                    this.goods_price = goods_price;
                }

                public int getRow_num() {
                    return row_num;
                }

                public void setRow_num(int row_num) {
                    this.row_num = row_num;
                }

                public int getInput_status() {
                    return input_status;
                }

                public void setInput_status(int input_status) {
                    this.input_status = input_status;
                }

                public int getRefund_type() {
                    return refund_type;
                }

                public void setRefund_type(int refund_type) {
                    this.refund_type = refund_type;
                }

                public int getRefund_num() {
                    return refund_num;
                }

                public void setRefund_num(int refund_num) {
                    this.refund_num = refund_num;
                }
            }
        }
    }
}
