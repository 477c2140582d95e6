/*
 * Holds the success flag, code and msg around a single OrderDetailBean for one child order. That
 * bean gathers the order's identifiers, goods and group data, buyer contact and address, quantity
 * and money fields, status codes, three specification name and value pairs, an untyped invoice
 * object, one payment record and a list of refund records. OrderDetailBean and both nested record
 * classes implement Serializable, so the whole detail can be written out with Java serialization,
 * but the outer class cannot. Setters store references as given, and nothing here validates,
 * copies or computes a value.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** 商品子订单详情 */
public class GoodsOrderDetailRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData runs, so a caller must check it before reading any order field.
     */
    private OrderDetailBean data;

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

    public OrderDetailBean getData() {
        return data;
    }

    public void setData(OrderDetailBean data) {
        this.data = data;
    }

    /**
     * Java serialization walks every field of this bean, so each stored value must be serializable
     * too: the String and primitive fields are, the nested record classes declare it, and whatever
     * is placed in orderInvoice or used as the refundRecorde list must be as well, or writing
     * throws NotSerializableException.
     */
    public static class OrderDetailBean implements Serializable {
        private String id;
        private String sn;
        /**
         * Goods and group are each held as an id with its name, and goods also with an image;
         * nothing here checks that a name belongs to its id.
         */
        private String goods_id;
        private String goods_name;
        private String goods_img;
        private String group_id;
        private String group_name;
        /**
         * An int flag rather than a boolean; it reads 0 when unset, and this class leaves the
         * meaning of each value to callers.
         */
        private int is_groupOrder;
        /**
         * username, real_name, phone and address are plain strings stored as received, and this
         * class neither formats nor checks them.
         */
        private String username;
        private String real_name;
        private String phone;
        private String address;
        private String remark;
        /**
         * delivery_id and return_goods_out_time are ints with 0 as the unset value, so a real 0
         * cannot be told apart from a missing one.
         */
        private int delivery_id;
        private int return_goods_out_time;
        /**
         * The quantity is an int while refund_num is a String, so comparing refunded with ordered
         * units needs a parse: Integer.parseInt("1") against a number of 3 leaves 2 units not
         * refunded.
         */
        private int number;
        /**
         * Money values, including refund_money, stay as text; parsing them with BigDecimal keeps
         * cents exact, so "19.90" times 3 gives exactly 59.70.
         */
        private String retail_price;
        private String amount;
        private String refund_num;
        private String refund_money;
        /**
         * invoice_type, payment_status and trading_status are int codes that default to 0, and
         * this class holds no mapping from code to meaning.
         */
        private int invoice_type;
        private int payment_status;
        private int trading_status;
        /**
         * A long, unlike start_time, which is text, so the two times come in different forms and
         * need converting before they can be compared.
         */
        private long payment_time;
        private String start_time;
        /**
         * Up to three specification pairs, with name1 going with value1 and so on; a label such as
         * "Color: Red" joins one pair, and a null name leaves nothing to join.
         */
        private String specification_name1;
        private String specification_name2;
        private String specification_name3;
        private String specification_value1;
        private String specification_value2;
        private String specification_value3;
        /**
         * Declared as Object, so its contents have no type here; a caller must check the runtime
         * type before casting, or a wrong cast throws ClassCastException.
         */
        private Object orderInvoice;
        /**
         * A single payment record, null when none was set, whereas refundRecorde is a list that
         * may hold several entries or none.
         */
        private PayRecordeBean payRecorde;
        private List<RefundRecordeBean> refundRecorde;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public int getIs_groupOrder() {
            return is_groupOrder;
        }

        public void setIs_groupOrder(int is_groupOrder) {
            this.is_groupOrder = is_groupOrder;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getDelivery_id() {
            return delivery_id;
        }

        public void setDelivery_id(int delivery_id) {
            this.delivery_id = delivery_id;
        }

        public int getReturn_goods_out_time() {
            return return_goods_out_time;
        }

        public void setReturn_goods_out_time(int return_goods_out_time) {
            this.return_goods_out_time = return_goods_out_time;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getRetail_price() {
            return retail_price;
        }

        public void setRetail_price(String retail_price) {
            this.retail_price = retail_price;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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

        public int getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(int invoice_type) {
            this.invoice_type = invoice_type;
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

        public long getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(long payment_time) {
            this.payment_time = payment_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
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

        public Object getOrderInvoice() {
            return orderInvoice;
        }

        public void setOrderInvoice(Object orderInvoice) {
            this.orderInvoice = orderInvoice;
        }

        public PayRecordeBean getPayRecorde() {
            return payRecorde;
        }

        public void setPayRecorde(PayRecordeBean payRecorde) {
            this.payRecorde = payRecorde;
        }

        public List<RefundRecordeBean> getRefundRecorde() {
            return refundRecorde;
        }

        public void setRefundRecorde(List<RefundRecordeBean> refundRecorde) {
            this.refundRecorde = refundRecorde;
        }

        /**
         * The payment record keeps its identifiers as text, pay_way as an int code and
         * created_time as a long; all four are serializable types, so the record serializes with
         * its parent.
         */
        public static class PayRecordeBean implements Serializable {
            private String payment_sn;
            private String trade_no;
            /**
             * Defaults to 0 when unset, and which payment channel each code means is not defined
             * here.
             */
            private int pay_way;
            private long created_time;

            public String getPayment_sn() {
                return payment_sn;
            }

            public void setPayment_sn(String payment_sn) {
                this.payment_sn = payment_sn;
            }

            public String getTrade_no() {
                return trade_no;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }

            public int getPay_way() {
                return pay_way;
            }

            public void setPay_way(int pay_way) {
                this.pay_way = pay_way;
            }

            public long getCreated_time() {
                return created_time;
            }

            public void setCreated_time(long created_time) {
                this.created_time = created_time;
            }
        }

        /**
         * One entry in refundRecorde; its fields are two Strings and a long, so the entry
         * serializes without extra handling.
         */
        public static class RefundRecordeBean implements Serializable {
            private String refund_no;
            private String trade_no;
            /**
             * A long like created_time in the payment record, and nothing here fixes the unit it
             * counts in.
             */
            private long created_time;

            public String getRefund_no() {
                return refund_no;
            }

            public void setRefund_no(String refund_no) {
                this.refund_no = refund_no;
            }

            public String getTrade_no() {
                return trade_no;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }

            public long getCreated_time() {
                return created_time;
            }

            public void setCreated_time(long created_time) {
                this.created_time = created_time;
            }
        }
    }
}
