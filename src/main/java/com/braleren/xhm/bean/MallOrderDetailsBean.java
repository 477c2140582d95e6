/*
 * Holds one order's details as plain mutable state. The outer bean carries order-level strings and
 * codes, and three nested serializable beans carry the invoice, the goods lines and the refund
 * entries, which the outer bean references through its invoice field and its lists. Nothing here
 * parses, validates or converts a value, so amounts, times and most codes read back as the exact
 * strings they were set to. The only accessor with logic is the button getter, which replaces a
 * null list with a new empty one and keeps it for later reads.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes it, and bytes written before such a change then fail to read back
 * with an InvalidClassException. Every object reachable from an instance is serialized with it, so
 * the nested beans must also implement Serializable, as they do, and any List set here needs a
 * serializable implementation such as ArrayList.
 */
public class MallOrderDetailsBean implements Serializable {
    /**
     * Each accessor keeps the field's underscore name with get or set in front, as in getOrder_sn
     * and setOrder_sn, so renaming a field without its accessors leaves them out of step.
     */
    private String order_sn;
    private String shop_no;
    private String shop_name;
    private String user_name;
    private String user_phone;
    /**
     * Money values are held as strings, so no rounding or arithmetic happens here. A caller that
     * compares total_amount with payed_amount must parse both itself, and an unset amount reads
     * back as null rather than zero.
     */
    private String total_amount;
    private String payed_amount;
    private String pay_type;
    private String order_desc;
    private String pay_time;
    private String send_time;
    private String close_time;
    private String cancel_time;
    private String create_time;
    private String order_type;
    private String order_type_name;
    /**
     * Holds one InvoiceBean reference or null, and getInvoice returns that same object, so changes
     * made through it show up in this bean.
     */
    private InvoiceBean invoice;
    /**
     * As a primitive int, status reads 0 until setStatus is called, so an unset status cannot be
     * told apart from one set to 0; nothing here keeps status_title in step with it.
     */
    private int status;
    /**
     * Unlike button, order_address, goods_list, refund_list and refund_img have no lazy default.
     * Their getters return null until a setter supplies a list, so callers must check for null
     * before iterating.
     */
    private List<String> order_address;
    /**
     * Read through getButton, which never returns null.
     */
    private List<Integer> button;
    private List<GoodsListBean> goods_list;
    private List<RefundListBean> refund_list;
    private String audit_time;
    private String auditor;
    private String sender;
    private String audit_remark;

    private String original_sn;//原始单号
    private String original_status;//原始状态
    private String original_status_title;//原始状态

    private String status_title;
    private String original_type;
    private String refund_time;//退货时间
    private String refund_desc;
    private List<String> refund_img;
    private String reject_time;
    private String reject_desc;

    private String refuse_time;
    private String remark;
    public String getShut_time() {
        return shut_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRefuse_time() {
        return refuse_time;
    }

    public void setRefuse_time(String refuse_time) {
        this.refuse_time = refuse_time;
    }

    public void setShut_time(String shut_time) {
        this.shut_time = shut_time;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of their position, so this
     * ordering has no effect on behaviour.
     */
    private String shut_time;
    public String getPush_sap_ordersn() {
        return push_sap_ordersn;
    }

    public void setPush_sap_ordersn(String push_sap_ordersn) {
        this.push_sap_ordersn = push_sap_ordersn;
    }

    private String push_sap_ordersn;

    public String getStock_time() {
        return stock_time;
    }

    public void setStock_time(String stock_time) {
        this.stock_time = stock_time;
    }

    private String stock_time;

    /**
     * Defaults to 0 when unset, and purchase_type_title is a separate string with no link to it in
     * this class, so setting one never updates the other.
     */
    private int purchase_type;

    public int getPurchase_type() {
        return purchase_type;
    }

    public void setPurchase_type(int purchase_type) {
        this.purchase_type = purchase_type;
    }

    public String getResponse_time() {
        return response_time;
    }

    public void setResponse_time(String response_time) {
        this.response_time = response_time;
    }

    private String response_time;


    public String getPurchase_type_title() {
        return purchase_type_title;
    }

    public void setPurchase_type_title(String purchase_type_title) {
        this.purchase_type_title = purchase_type_title;
    }

    private String purchase_type_title;

    public String getPurchase_join_order_sn() {
        return purchase_join_order_sn;
    }

    public void setPurchase_join_order_sn(String purchase_join_order_sn) {
        this.purchase_join_order_sn = purchase_join_order_sn;
    }

    public String getPurchase_join_order_status() {
        return purchase_join_order_status;
    }

    public void setPurchase_join_order_status(String purchase_join_order_status) {
        this.purchase_join_order_status = purchase_join_order_status;
    }

    public String getPurchase_join_order_status_title() {
        return purchase_join_order_status_title;
    }

    public void setPurchase_join_order_status_title(String purchase_join_order_status_title) {
        this.purchase_join_order_status_title = purchase_join_order_status_title;
    }

    /**
     * The three purchase_join fields are independent strings, and this status is a string unlike
     * the order's int status, so comparing the two needs a conversion by the caller.
     */
    private String purchase_join_order_sn;
    private String purchase_join_order_status;
    private String purchase_join_order_status_title;


    public String getOrder_sn() {
        return order_sn;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public String getOriginal_status() {
        return original_status;
    }

    public void setOriginal_status(String original_status) {
        this.original_status = original_status;
    }

    public String getOriginal_status_title() {
        return original_status_title;
    }

    public void setOriginal_status_title(String original_status_title) {
        this.original_status_title = original_status_title;
    }

    public String getReject_desc() {
        return reject_desc;
    }

    public void setReject_desc(String reject_desc) {
        this.reject_desc = reject_desc;
    }

    public String getReject_time() {
        return reject_time;
    }

    public void setReject_time(String reject_time) {
        this.reject_time = reject_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getOriginal_type() {
        return original_type;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public void setOriginal_type(String original_type) {
        this.original_type = original_type;
    }

    public String getRefund_desc() {
        return refund_desc;
    }

    public List<String> getRefund_img() {
        return refund_img;
    }

    public void setRefund_img(List<String> refund_img) {
        this.refund_img = refund_img;
    }

    public void setRefund_desc(String refund_desc) {
        this.refund_desc = refund_desc;
    }

    public String getAudit_remark() {
        return audit_remark;
    }

    public void setAudit_remark(String audit_remark) {
        this.audit_remark = audit_remark;
    }

    public String getOriginal_sn() {
        return original_sn;
    }

    public void setOriginal_sn(String original_sn) {
        this.original_sn = original_sn;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPayed_amount() {
        return payed_amount;
    }

    public void setPayed_amount(String payed_amount) {
        this.payed_amount = payed_amount;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public InvoiceBean getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceBean invoice) {
        this.invoice = invoice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getOrder_address() {
        return order_address;
    }

    public void setOrder_address(List<String> order_address) {
        this.order_address = order_address;
    }

    /**
     * Creates an empty ArrayList the first time button is read while null and stores it, so
     * repeated calls return the same list and items a caller adds stay in the bean. After
     * setButton(null), the next call creates a fresh empty list; after setButton with a caller's
     * list, that exact list is returned and shared.
     */
    public List<Integer> getButton() {
        if (button == null) {
            button = new ArrayList<>();
        }
        return button;
    }

    /**
     * Stores the reference as given, without copying; null is accepted because getButton replaces
     * it on the next read.
     */
    public void setButton(List<Integer> button) {
        this.button = button;
    }

    /**
     * Returns the stored list itself, so adding or removing goods through the result changes this
     * bean.
     */
    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public List<RefundListBean> getRefund_list() {
        return refund_list;
    }

    public void setRefund_list(List<RefundListBean> refund_list) {
        this.refund_list = refund_list;
    }

    /**
     * Being a static nested class, an InvoiceBean can be created and serialized without an outer
     * instance. Its create_time is separate from the order's create_time.
     */
    public static class InvoiceBean implements Serializable {
        /**
         * 金额
         */
        private String invoice_money;
        /**
         * 编号
         */
        private String invoice_number;
        /**
         * 描述
         */
        private String desc;
        /**
         * 创建时间
         */
        private String create_time;

        public String getInvoice_money() {
            return invoice_money;
        }

        public void setInvoice_money(String invoice_money) {
            this.invoice_money = invoice_money;
        }

        public String getInvoice_number() {
            return invoice_number;
        }

        public void setInvoice_number(String invoice_number) {
            this.invoice_number = invoice_number;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    /**
     * One goods line of the order. Quantity and unit price are both strings, so a line total must
     * be computed by the caller after parsing, for example "2" times "9.90" giving 19.80.
     */
    public static class GoodsListBean implements Serializable {
        /**
         * 商品图片
         */
        private String goods_main_img;
        /**
         * 购买数量
         */
        private String goods_number;
        /**
         * 购买单价
         */
        private String goods_price;

        /**
         * 商品名称
         */
        private String goods_name;
        /**
         * 商品规格名称
         */
        private String attr_value_name;

        /**
         * refund_number is an int while goods_number is a string, so checking refunded against
         * bought quantity needs goods_number parsed first; an unset refund_number reads 0.
         */
        public int getRefund_number() {
            return refund_number;
        }

        public void setRefund_number(int refund_number) {
            this.refund_number = refund_number;
        }

        /**
         * 退货数量
         */
        private int refund_number;

        public String getGoods_main_img() {
            return goods_main_img;
        }

        public void setGoods_main_img(String goods_main_img) {
            this.goods_main_img = goods_main_img;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getAttr_value_name() {
            return attr_value_name;
        }

        public void setAttr_value_name(String attr_value_name) {
            this.attr_value_name = attr_value_name;
        }
    }

    /**
     * One refund entry, whose refund_status is a string, unlike the order's int status.
     */
    public static class RefundListBean implements Serializable {
        /**
         * 退货单
         */
        private String refund_no;
        /**
         * This entry's refund_desc is separate from the outer bean's refund_desc; setting one
         * leaves the other unchanged.
         */
        private String refund_desc;
        /**
         * 状态
         */
        private String refund_status;

        public String getRefund_no() {
            return refund_no;
        }

        public String getRefund_desc() {
            return refund_desc;
        }

        public void setRefund_desc(String refund_desc) {
            this.refund_desc = refund_desc;
        }

        public void setRefund_no(String refund_no) {
            this.refund_no = refund_no;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }
    }
}
