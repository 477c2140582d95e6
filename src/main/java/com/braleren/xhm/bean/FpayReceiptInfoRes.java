/*
 * Holds one fast-pay order as returned for its receipt: a status part (succeed, code, msg) and a
 * DataBean with the order's header fields, one ButtonBean, and three lists (goods, payment and
 * equity rows). Nothing here computes or checks anything; every getter returns the stored value,
 * and every setter replaces it. A reader starts at getData(), then reads the header strings or
 * walks the lists, and must null-check each level first. Only DataBean and its nested beans are
 * Serializable, so the order body can be serialized without the status wrapper.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** A fast-pay order read back as a receipt (the scanned receipt code). */
public class FpayReceiptInfoRes {
    /**
     * A primitive boolean, so a response without this key reads as false. Nothing here ties
     * succeed to code or msg; the two status signals are stored side by side and can disagree.
     */
    private boolean succeed;
    private String code;
    private String msg;
    /**
     * Stays null when the response carries no data, so getData().getOrder_sn() throws a
     * NullPointerException unless the caller checks first.
     */
    private DataBean data;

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

    /**
     * Implementing Serializable lets the whole order body, with its nested lists, go through Java
     * serialization, provided the concrete List objects are serializable too (ArrayList is). No
     * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
     * removing a field makes previously serialized copies unreadable.
     */
    public static class DataBean implements Serializable {
        /**
         * Every header field, amounts and points included, is kept as the text received. "12.50"
         * stays "12.50", with its trailing zero, for display. Arithmetic needs parsing at the
         * caller, and Double.parseDouble throws on null or non-numeric text.
         */
        private String order_sn;
        private String group_name;
        private String kefu_tel;
        private String guider_name;
        private String brand_name;
        /**
         * Kept as a plain string in whatever format the response uses; nothing here parses or
         * validates it.
         */
        private String create_time;
        /**
         * The only camelCase name among the header fields. If the JSON mapper binds by field name,
         * renaming any of these fields changes the key it looks for, and that value then stays
         * null.
         */
        private String integralAmount;
        private String usable_point;
        private String member_no;
        private String ticket_amount;
        private String paid_total;
        private String disc_amount;
        private String give_mount;
        private String paid_money;
        /**
         * Null when the response has no button object.
         */
        private ButtonBean button;
        /**
         * Each of the three lists is null when its key is absent and keeps the order received.
         * Nothing here sums goods or payment rows, or checks them against paid_total.
         */
        private List<GoodsBean> goods;
        private List<PaymentBean> payment;
        private List<EquityBean> equity;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getKefu_tel() {
            return kefu_tel;
        }

        public void setKefu_tel(String kefu_tel) {
            this.kefu_tel = kefu_tel;
        }

        public String getGuider_name() {
            return guider_name;
        }

        public void setGuider_name(String guider_name) {
            this.guider_name = guider_name;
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

        public String getIntegralAmount() {
            return integralAmount;
        }

        public void setIntegralAmount(String integralAmount) {
            this.integralAmount = integralAmount;
        }

        public String getUsable_point() {
            return usable_point;
        }

        public void setUsable_point(String usable_point) {
            this.usable_point = usable_point;
        }

        public String getMember_no() {
            return member_no;
        }

        public void setMember_no(String member_no) {
            this.member_no = member_no;
        }

        public String getTicket_amount() {
            return ticket_amount;
        }

        public void setTicket_amount(String ticket_amount) {
            this.ticket_amount = ticket_amount;
        }

        public String getPaid_total() {
            return paid_total;
        }

        public void setPaid_total(String paid_total) {
            this.paid_total = paid_total;
        }

        public String getDisc_amount() {
            return disc_amount;
        }

        public void setDisc_amount(String disc_amount) {
            this.disc_amount = disc_amount;
        }

        public String getGive_mount() {
            return give_mount;
        }

        public void setGive_mount(String give_mount) {
            this.give_mount = give_mount;
        }

        public String getPaid_money() {
            return paid_money;
        }

        public void setPaid_money(String paid_money) {
            this.paid_money = paid_money;
        }

        public ButtonBean getButton() {
            return button;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<PaymentBean> getPayment() {
            return payment;
        }

        public void setPayment(List<PaymentBean> payment) {
            this.payment = payment;
        }

        public List<EquityBean> getEquity() {
            return equity;
        }

        public void setEquity(List<EquityBean> equity) {
            this.equity = equity;
        }

        /**
         * Three plain ints that default to 0 when a key is missing, so a missing value reads the
         * same as an explicit 0.
         */
        public static class ButtonBean implements Serializable {
            private int stop;
            private int gift;
            private int ticket;

            public int getStop() {
                return stop;
            }

            public void setStop(int stop) {
                this.stop = stop;
            }

            public int getGift() {
                return gift;
            }

            public void setGift(int gift) {
                this.gift = gift;
            }

            public int getTicket() {
                return ticket;
            }

            public void setTicket(int ticket) {
                this.ticket = ticket;
            }
        }

        /**
         * Quantities are strings like the prices, so comparing number with refund_number ("3"
         * against "1") needs parsing first. Compared as strings, "10" sorts before "9".
         */
        public static class GoodsBean implements Serializable {
            private String name;
            private String barcode;
            private String orignal_price;
            private String number;
            private String goods_amount;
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

            public String getOrignal_price() {
                return orignal_price;
            }

            public void setOrignal_price(String orignal_price) {
                this.orignal_price = orignal_price;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getGoods_amount() {
                return goods_amount;
            }

            public void setGoods_amount(String goods_amount) {
                this.goods_amount = goods_amount;
            }

            public String getRefund_number() {
                return refund_number;
            }

            public void setRefund_number(String refund_number) {
                this.refund_number = refund_number;
            }
        }

        /**
         * One entry per payment line. pay_amount is text, and any total across entries has to be
         * parsed and added by the caller.
         */
        public static class PaymentBean implements Serializable {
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

        /** 0 parking, 1 gift, 2 invoice, 3 remark */
        public static class EquityBean implements Serializable {
            /**
             * Defaults to 0 when the key is missing, and 0 is itself one of the codes listed
             * above, so an absent type is indistinguishable from that first code. Values outside
             * the list are stored as they are.
             */
            private int type;
            private String operator_name;
            /**
             * Plain text, unparsed, like create_time.
             */
            private String update_time;
            private String remarks;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getOperator_name() {
                return operator_name;
            }

            public void setOperator_name(String operator_name) {
                this.operator_name = operator_name;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }
}
