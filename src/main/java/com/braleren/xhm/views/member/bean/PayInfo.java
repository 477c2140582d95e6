/*
 * Holds the payment order of an entry: order number, status text, shop, supplier and creation
 * time, a nested PaymentDTO with the paid total, and a list of GoodsDTO lines. The total sits one
 * level down, so callers read getPayment().getPaid_total() and must first check that getPayment()
 * is not null.
 */
package com.braleren.xhm.views.member.bean;

import java.util.List;

/**
 * Payment order of a staff entry.
 */
public class PayInfo {
    private String order_sn;
    private String status_title;
    private String shop_name;
    private String supplier_name;
    private String create_time;
    /**
     * payment is a separate object, null until set, rather than a flat field as paid_total is in
     * OrderDetailBean.
     */
    private PaymentDTO payment;
    /**
     * goods is returned as the stored list and is null if never set, so iterate it only after a
     * null check.
     */
    private List<GoodsDTO> goods;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public PaymentDTO getPayment() {
        return payment;
    }

    public void setPayment(PaymentDTO payment) {
        this.payment = payment;
    }

    public List<GoodsDTO> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsDTO> goods) {
        this.goods = goods;
    }

    public static class PaymentDTO {
        private String paid_total;

        public String getPaid_total() {
            return paid_total;
        }

        public void setPaid_total(String paid_total) {
            this.paid_total = paid_total;
        }
    }

    /**
     * A goods line. Unlike the GoodsDTO nested in OrderDetailBean it also carries guide_name, so
     * the two nested types are not interchangeable despite sharing a name.
     */
    public static class GoodsDTO {
        private String goods_name;
        private String barcode;
        private String guide_name;
        /**
         * The price is kept as text and must be parsed before lines are added up.
         */
        private String goods_price;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getGuide_name() {
            return guide_name;
        }

        public void setGuide_name(String guide_name) {
            this.guide_name = guide_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }
}
