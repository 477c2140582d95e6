/*
 * Models one order reply as a tree of mutable beans: the outer object holds a code, a message and
 * a DataBean, which holds scalar fields, lists of PaymentBean and GoodsBean rows, and single
 * Express and Distribution objects; Express nests its own list of ListBean entries. No method
 * computes anything: every getter returns the stored field and every setter overwrites it, so
 * lists are shared by reference with whoever passed or fetched them. Unset fields keep Java
 * defaults, null for strings, lists and nested objects and 0 for ints, which callers must treat as
 * absent rather than as data.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Detail of one fast-pay order. */
public class FpayOrderDetailRes {
    private String code;
    private String msg;
    /**
     * Null until setData runs, so any read of order fields needs a null check on getData() first.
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
         * order_sn, original_sn and refund_no are independent strings; nothing in this class
         * relates one to another.
         */
        private String order_sn;
        private String original_sn;
        private String refund_no;
        /** "1".."4"; "4" is refunded */
        private String pay_status;
        /**
         * order_source and the other ints below (share_pay_order, is_share, delivery_type,
         * isSeinforce) read 0 when never set, so an absent value and an explicit 0 look the same.
         */
        private int order_source;
        /**
         * The four time fields are raw strings with no parsing here; ordering them as text matches
         * time order only if every value uses the same fixed-width format.
         */
        private String create_time;
        private String pay_time;
        private String closed_time;
        private String refund_time;
        /**
         * paid_total, give_mount, disc_amount and paid_money are Strings, not numbers, so
         * arithmetic needs a parse first, e.g. new BigDecimal("12.50").subtract(new
         * BigDecimal("2.50")) gives 10.00; parsing a null value throws.
         */
        private String paid_total;
        private String give_mount;
        private String disc_amount;
        private String paid_money;
        /**
         * member_no, member_name and member_lname are stored as given and are null when never set.
         */
        private String member_no;
        private String member_name;
        private String member_lname;
        private int share_pay_order;
        private int is_share;
        private int delivery_type;
        private int isSeinforce;
        /**
         * Integers held by reference; since the element type is Integer, a null element throws
         * NullPointerException when unboxed to int.
         */
        private List<Integer> button;
        /**
         * payment and goods may be null as well as empty, so loops over them need a null guard
         * before iterating.
         */
        private List<PaymentBean> payment;
        private List<GoodsBean> goods;
        /**
         * Single nested objects, null when never set; Express and Distribution each keep their own
         * show_action, and setting one does not touch the other.
         */
        private Express express;
        private Distribution distribution;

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

        public String getRefund_no() {
            return refund_no;
        }

        public void setRefund_no(String refund_no) {
            this.refund_no = refund_no;
        }

        /**
         * Returns the status exactly as stored; "4".equals(getPay_status()) gives false rather
         * than throwing when the value is null, unlike calling equals on the returned value.
         */
        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public int getOrder_source() {
            return order_source;
        }

        public void setOrder_source(int order_source) {
            this.order_source = order_source;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getClosed_time() {
            return closed_time;
        }

        public void setClosed_time(String closed_time) {
            this.closed_time = closed_time;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public String getPaid_total() {
            return paid_total;
        }

        public void setPaid_total(String paid_total) {
            this.paid_total = paid_total;
        }

        public String getGive_mount() {
            return give_mount;
        }

        public void setGive_mount(String give_mount) {
            this.give_mount = give_mount;
        }

        public String getDisc_amount() {
            return disc_amount;
        }

        public void setDisc_amount(String disc_amount) {
            this.disc_amount = disc_amount;
        }

        public String getPaid_money() {
            return paid_money;
        }

        public void setPaid_money(String paid_money) {
            this.paid_money = paid_money;
        }

        public String getMember_no() {
            return member_no;
        }

        public void setMember_no(String member_no) {
            this.member_no = member_no;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_lname() {
            return member_lname;
        }

        public void setMember_lname(String member_lname) {
            this.member_lname = member_lname;
        }

        public int getShare_pay_order() {
            return share_pay_order;
        }

        public void setShare_pay_order(int share_pay_order) {
            this.share_pay_order = share_pay_order;
        }

        public int getIs_share() {
            return is_share;
        }

        public void setIs_share(int is_share) {
            this.is_share = is_share;
        }

        public int getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(int delivery_type) {
            this.delivery_type = delivery_type;
        }

        public int getIsSeinforce() {
            return isSeinforce;
        }

        public void setIsSeinforce(int isSeinforce) {
            this.isSeinforce = isSeinforce;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through it
         * changes this bean.
         */
        public List<Integer> getButton() {
            return button;
        }

        public void setButton(List<Integer> button) {
            this.button = button;
        }

        public List<PaymentBean> getPayment() {
            return payment;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show through getPayment.
         */
        public void setPayment(List<PaymentBean> payment) {
            this.payment = payment;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public Express getExpress() {
            return express;
        }

        public void setExpress(Express express) {
            this.express = express;
        }

        public Distribution getDistribution() {
            return distribution;
        }

        public void setDistribution(Distribution distribution) {
            this.distribution = distribution;
        }

        /**
         * Pairs a mode_name with a pay_amount, both strings; amounts across rows can be summed
         * only after parsing, e.g. "30.00" and "20.00" give 50.00 once converted, whereas joining
         * the raw strings gives "30.0020.00".
         */
        public static class PaymentBean {
            private String mode_name;
            private String pay_amount;

            public String getMode_name() {
                return mode_name;
            }

            public void setMode_name(String mode_name) {
                this.mode_name = mode_name;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }
        }

        /**
         * One goods row of the order; quantities use mixed types, with number an int that reads 0
         * when unset while apply_number and refund_number are strings, so comparing them needs a
         * parse step, e.g. refund_number "1" against number 3.
         */
        public static class GoodsBean {
            private String name;
            private String barcode;
            private String code;
            /**
             * Boxed, so unlike the other ints here it stays null when unset; assigning
             * getCodeType() straight to an int then throws NullPointerException.
             */
            private Integer codeType;
            private String typeName;
            private int number;
            /**
             * price and orignal_price are both strings; a difference such as "100.00" minus
             * "80.00" yields 20.00 only after both are parsed.
             */
            private String price;
            private String orignal_price;
            /** promotion text */
            private String msg;
            /**
             * Parsing apply_number or refund_number with Integer.parseInt throws
             * NumberFormatException on null or on text such as "1.0".
             */
            private String apply_number;
            private String refund_number;
            private int input_status;
            private int row_num;

            public int getRow_num() {
                return row_num;
            }

            public void setRow_num(int row_num) {
                this.row_num = row_num;
            }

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

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Integer getCodeType() {
                return codeType;
            }

            public void setCodeType(Integer codeType) {
                this.codeType = codeType;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOrignal_price() {
                return orignal_price;
            }

            public void setOrignal_price(String orignal_price) {
                this.orignal_price = orignal_price;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getApply_number() {
                return apply_number;
            }

            public void setApply_number(String apply_number) {
                this.apply_number = apply_number;
            }

            public String getRefund_number() {
                return refund_number;
            }

            public void setRefund_number(String refund_number) {
                this.refund_number = refund_number;
            }

            public int getInput_status() {
                return input_status;
            }

            public void setInput_status(int input_status) {
                this.input_status = input_status;
            }
        }

        /**
         * Holds name, name_sn, express_no and show_action plus a list of ListBean entries; setList
         * stores the given list as is, so entries keep whatever order the caller set and nothing
         * here sorts or limits them.
         */
        public static class Express {
            private String name;
            private String name_sn;
            private String express_no;
            private int show_action;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName_sn() {
                return name_sn;
            }

            public void setName_sn(String name_sn) {
                this.name_sn = name_sn;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            public int getShow_action() {
                return show_action;
            }

            public void setShow_action(int show_action) {
                this.show_action = show_action;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Each entry pairs a context string with an ftime string; ftime is not parsed, so
             * sorting by it compares text, which matches time order only when all values share one
             * fixed format.
             */
            public static class ListBean {
                private String context;
                private String ftime;

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }

                public String getFtime() {
                    return ftime;
                }

                public void setFtime(String ftime) {
                    this.ftime = ftime;
                }
            }
        }

        /**
         * Holds name, phone, address and its own show_action; the strings are null and show_action
         * is 0 when never set.
         */
        public static class Distribution {
            private String name;
            private String phone;
            private String address;
            private int show_action;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getShow_action() {
                return show_action;
            }

            public void setShow_action(int show_action) {
                this.show_action = show_action;
            }
        }
    }
}
