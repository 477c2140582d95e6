/*
 * Holds the success flag, code and msg around a DataBean that can carry two order lists side by
 * side, with count and total next to them. Goods orders arrive as OrderBean parents, each with
 * purchase, money, payment, shipping and invoice fields and a children list of OrderChildBean
 * lines that carry their own goods and specification data. FitupOrderBean, the one type brought in
 * from another package, appears only as the element type of list. Each parent also has a boolean
 * open that, in the code here, changes only through setOpen. No method computes anything, so
 * totals, counts and flags are exactly what was set.
 */
package com.braleren.xhm.bean;

import com.braleren.xhm.views.fitup.bean.FitupOrderBean;

import java.util.List;

/** 商品订单列表 */
public class GoodsOrderListRes {
    private boolean success;
    private String code;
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
     * The two numbers sit beside two independent lists rather than inside either one, so a reader
     * picks the list that matches the order kind it asked for.
     */
    public static class DataBean {
        /**
         * count and total are both ints that default to 0; nothing here says which one a given
         * result fills, so do not assume they match each other or the list sizes.
         */
        private int count;
        private int total;
        /** Fit-up orders (v4.EnterOrder/orders) come in list; goods orders in rows. */
        private List<FitupOrderBean> list;
        /**
         * Unset lists stay null, so a reader that handles both order kinds must null-check list
         * and rows separately.
         */
        private List<OrderBean> rows;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<FitupOrderBean> getList() {
            return list;
        }

        public void setList(List<FitupOrderBean> list) {
            this.list = list;
        }

        public List<OrderBean> getRows() {
            return rows;
        }

        public void setRows(List<OrderBean> rows) {
            this.rows = rows;
        }

        /**
         * One parent order whose goods lines live in children; the parent keeps its own money and
         * status fields beside them, and nothing here recomputes one from the other.
         */
        public static class OrderBean {
            private String id;
            private String group_name;
            private String purchase_no;
            /**
             * An int flag that reads 0 when absent, as in OrderDetailBean; this class leaves its
             * values uninterpreted.
             */
            private int is_groupOrder;
            /**
             * Two money strings whose comparison needs parsing: "120.00" and "100.00" parse to
             * values 20.00 apart, a difference that text comparison cannot give.
             */
            private String total_money;
            private String total_money_now;
            private int payment_status;
            private int trading_status;
            /**
             * is_do_ship, is_do_invoice, invoice_status and had_invoice are int flags and codes
             * that read 0 when unset, and their meanings are not defined in this class.
             */
            private int is_do_ship;
            private int is_do_invoice;
            private int invoice_status;
            /**
             * The invoice detail fields are all strings, including the amount and the time, so
             * invoice_money needs parsing before any sum, and invoice_time keeps whatever format
             * it arrives in.
             */
            private String invoice_status_message;
            private int had_invoice;
            private String invoice_no;
            private String invoice_time;
            private String invoice_remark;
            private String invoice_money;
            private String invoice_imgUrl;
            /**
             * The one boolean on a parent order, false until setOpen(true) is called; nothing here
             * resets it, so a reused parent object keeps its earlier state.
             */
            private boolean open;
            /**
             * Null until set, so guard it before iterating or reading size().
             */
            private List<OrderChildBean> children;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getPurchase_no() {
                return purchase_no;
            }

            public void setPurchase_no(String purchase_no) {
                this.purchase_no = purchase_no;
            }

            public int getIs_groupOrder() {
                return is_groupOrder;
            }

            public void setIs_groupOrder(int is_groupOrder) {
                this.is_groupOrder = is_groupOrder;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getTotal_money_now() {
                return total_money_now;
            }

            public void setTotal_money_now(String total_money_now) {
                this.total_money_now = total_money_now;
            }

            public int getPayment_status() {
                return payment_status;
            }

            public void setPayment_status(int payment_status) {
                this.payment_status = payment_status;
            }

            public int getTrading_status() {
                return trading_status;
            }

            public void setTrading_status(int trading_status) {
                this.trading_status = trading_status;
            }

            public int getIs_do_ship() {
                return is_do_ship;
            }

            public void setIs_do_ship(int is_do_ship) {
                this.is_do_ship = is_do_ship;
            }

            public int getIs_do_invoice() {
                return is_do_invoice;
            }

            public void setIs_do_invoice(int is_do_invoice) {
                this.is_do_invoice = is_do_invoice;
            }

            public int getInvoice_status() {
                return invoice_status;
            }

            public void setInvoice_status(int invoice_status) {
                this.invoice_status = invoice_status;
            }

            public String getInvoice_status_message() {
                return invoice_status_message;
            }

            public void setInvoice_status_message(String invoice_status_message) {
                this.invoice_status_message = invoice_status_message;
            }

            public int getHad_invoice() {
                return had_invoice;
            }

            public void setHad_invoice(int had_invoice) {
                this.had_invoice = had_invoice;
            }

            public String getInvoice_no() {
                return invoice_no;
            }

            public void setInvoice_no(String invoice_no) {
                this.invoice_no = invoice_no;
            }

            public String getInvoice_time() {
                return invoice_time;
            }

            public void setInvoice_time(String invoice_time) {
                this.invoice_time = invoice_time;
            }

            public String getInvoice_remark() {
                return invoice_remark;
            }

            public void setInvoice_remark(String invoice_remark) {
                this.invoice_remark = invoice_remark;
            }

            public String getInvoice_money() {
                return invoice_money;
            }

            public void setInvoice_money(String invoice_money) {
                this.invoice_money = invoice_money;
            }

            public String getInvoice_imgUrl() {
                return invoice_imgUrl;
            }

            public void setInvoice_imgUrl(String invoice_imgUrl) {
                this.invoice_imgUrl = invoice_imgUrl;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public List<OrderChildBean> getChildren() {
                return children;
            }

            public void setChildren(List<OrderChildBean> children) {
                this.children = children;
            }

            /**
             * One goods line inside a parent order, carrying its own name, image, quantity, prices
             * and up to three specification name and value pairs.
             */
            public static class OrderChildBean {
                /**
                 * The line id is a String like the parent's id, and nothing links a line to its
                 * parent except its place in children.
                 */
                private String id;
                private String goods_name;
                private String goods_img;
                /**
                 * Quantity as a String, unlike the int number in GoodsOrderChildRes and
                 * GoodsOrderDetailRes; Integer.parseInt("2") yields 2, while an empty or
                 * non-numeric value throws NumberFormatException.
                 */
                private String number;
                private String retail_price;
                /**
                 * retail_price and paid_money are separate strings: for a line with number "2" and
                 * retail price "15.00", the product 30.00 comes only from parsing, and nothing
                 * here checks it against paid_money.
                 */
                private String paid_money;
                /**
                 * name1 pairs with value1, name2 with value2 and name3 with value3, as in
                 * OrderDetailBean; a label such as "Size: L" joins one pair, and a null name
                 * leaves nothing to join.
                 */
                private String specification_name1;
                private String specification_name2;
                private String specification_name3;
                private String specification_value1;
                private String specification_value2;
                private String specification_value3;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public void setGoods_img(String goods_img) {
                    this.goods_img = goods_img;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getRetail_price() {
                    return retail_price;
                }

                public void setRetail_price(String retail_price) {
                    this.retail_price = retail_price;
                }

                public String getPaid_money() {
                    return paid_money;
                }

                public void setPaid_money(String paid_money) {
                    this.paid_money = paid_money;
                }

                public String getSpecification_name1() {
                    return specification_name1;
                }

                public void setSpecification_name1(String specification_name1) {
                    this.specification_name1 = specification_name1;
                }

                public String getSpecification_name2() {
                    return specification_name2;
                }

                public void setSpecification_name2(String specification_name2) {
                    this.specification_name2 = specification_name2;
                }

                public String getSpecification_name3() {
                    return specification_name3;
                }

                public void setSpecification_name3(String specification_name3) {
                    this.specification_name3 = specification_name3;
                }

                public String getSpecification_value1() {
                    return specification_value1;
                }

                public void setSpecification_value1(String specification_value1) {
                    this.specification_value1 = specification_value1;
                }

                public String getSpecification_value2() {
                    return specification_value2;
                }

                public void setSpecification_value2(String specification_value2) {
                    this.specification_value2 = specification_value2;
                }

                public String getSpecification_value3() {
                    return specification_value3;
                }

                public void setSpecification_value3(String specification_value3) {
                    this.specification_value3 = specification_value3;
                }
            }
        }
    }
}
