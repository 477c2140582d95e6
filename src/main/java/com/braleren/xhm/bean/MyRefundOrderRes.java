/*
 * Models a paged list of refund applications. Code and message wrap a data part with a page count
 * and a list of applications, and each application carries its own goods lines. Unlike the other
 * response classes here there is no success field, so code and msg are the only outcome fields
 * this class holds. Counts and money values in an application are strings, while refund_type is an
 * int and button is a list of ints.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 我的退款申请 */
public class MyRefundOrderRes {
    private String code;
    private String msg;
    /**
     * A response with no data leaves getData returning null.
     */
    private DataBean data;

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
         * Page count defaults to 0 when never set.
         */
        private int pageCount;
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

        public static class ListBean {
            /**
             * apply_no, order_sn and refund_no are three separate string identifiers; nothing here
             * links or checks them against each other.
             */
            private String apply_no;
            private String order_sn;
            private String refund_no;
            private String brand_name;
            private String create_time;
            /**
             * refund_num and refund_money are text, so totals need parsing. Adding "1" and "2" as
             * strings yields "12", not 3.
             */
            private String refund_num;
            private String refund_money;
            /**
             * refund_type is an int code paired with the refund_name text; both are stored as
             * given, and neither is derived from the other.
             */
            private int refund_type;
            private String refund_name;
            private String refund_reason;
            /**
             * All audit fields are strings, including audit_time. Sorting by audit time therefore
             * compares text, which matches chronological order only when every value uses the same
             * fixed-width format.
             */
            private String audit_name;
            private String audit_result;
            private String audit_remark;
            private String audit_time;
            private String fail_reason;
            /**
             * Null until set, and the getter returns the same list object.
             */
            private List<String> sale_picture;
            /**
             * Holds int codes; as with MallOrderBean's button_list, the list is returned as is.
             */
            private List<Integer> button;
            private List<GoodsBean> goods;

            public String getApply_no() {
                return apply_no;
            }

            public void setApply_no(String apply_no) {
                this.apply_no = apply_no;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getRefund_no() {
                return refund_no;
            }

            public void setRefund_no(String refund_no) {
                this.refund_no = refund_no;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getRefund_num() {
                return refund_num;
            }

            public void setRefund_num(String refund_num) {
                this.refund_num = refund_num;
            }

            public String getRefund_money() {
                return refund_money;
            }

            public void setRefund_money(String refund_money) {
                this.refund_money = refund_money;
            }

            public int getRefund_type() {
                return refund_type;
            }

            public void setRefund_type(int refund_type) {
                this.refund_type = refund_type;
            }

            public String getRefund_name() {
                return refund_name;
            }

            public void setRefund_name(String refund_name) {
                this.refund_name = refund_name;
            }

            public String getRefund_reason() {
                return refund_reason;
            }

            public void setRefund_reason(String refund_reason) {
                this.refund_reason = refund_reason;
            }

            public String getAudit_name() {
                return audit_name;
            }

            public void setAudit_name(String audit_name) {
                this.audit_name = audit_name;
            }

            public String getAudit_result() {
                return audit_result;
            }

            public void setAudit_result(String audit_result) {
                this.audit_result = audit_result;
            }

            public String getAudit_remark() {
                return audit_remark;
            }

            public void setAudit_remark(String audit_remark) {
                this.audit_remark = audit_remark;
            }

            public String getAudit_time() {
                return audit_time;
            }

            public void setAudit_time(String audit_time) {
                this.audit_time = audit_time;
            }

            public String getFail_reason() {
                return fail_reason;
            }

            public void setFail_reason(String fail_reason) {
                this.fail_reason = fail_reason;
            }

            public List<String> getSale_picture() {
                return sale_picture;
            }

            public void setSale_picture(List<String> sale_picture) {
                this.sale_picture = sale_picture;
            }

            public List<Integer> getButton() {
                return button;
            }

            public void setButton(List<Integer> button) {
                this.button = button;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * A different class from MallOrderBean.GoodsBean with the same simple name, so a file
             * importing both must qualify one of them.
             */
            public static class GoodsBean {
                private String name;
                private String barcode;
                /**
                 * Price is text, as in the other goods lines.
                 */
                private String price;
                /**
                 * refund_number is a String here but an int in MallOrderBean.GoodsBean, so copying
                 * between them needs a conversion.
                 */
                private String refund_number;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getBarcode() {
                    return barcode;
                }

                public void setBarcode(String barcode) {
                    this.barcode = barcode;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getRefund_number() {
                    return refund_number;
                }

                public void setRefund_number(String refund_number) {
                    this.refund_number = refund_number;
                }
            }
        }
    }
}
