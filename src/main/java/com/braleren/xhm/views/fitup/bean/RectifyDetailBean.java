/*
 * Gathers the detail of one rectification with its payment: description, expiry date, two
 * selection flags, an int payment type, a share address, a shop-pay flag, attachment strings, a
 * list of PaymentItemRes.PaymentItem price entries and a nested OrderDTO that summarises the
 * order. The class has no logic. Each value is stored and returned as given, so callers share the
 * list and order references with the bean instead of getting copies. Unlike Process or
 * RectifyBean, it does not implement Serializable, so Java serialization of it would fail.
 */
package com.braleren.xhm.views.fitup.bean;

import com.braleren.xhm.bean.PaymentItemRes;
import java.util.List;

/**
 * Detail of a rectification and its payment order.
 */
public class RectifyDetailBean {
    private String description;
    private String expire_date;
    /**
     * expire_date_selected and ean11_price_selected are independent flags. Nothing here clears or
     * updates them when expire_date or ean11_price changes.
     */
    private boolean expire_date_selected;
    private boolean ean11_price_selected;
    /**
     * pay_type is an int code here, while OrderDetailBean keeps its pay_type as a String, so the
     * two cannot be compared directly.
     */
    private int pay_type;
    private String share_url;
    private boolean shop_pay;
    private List<String> attachments;
    /**
     * Each entry reuses the PaymentItem type nested in PaymentItemRes, so any change to that type
     * changes what this list holds.
     */
    private List<PaymentItemRes.PaymentItem> ean11_price;
    private OrderDTO order;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public boolean isExpire_date_selected() {
        return expire_date_selected;
    }

    public void setExpire_date_selected(boolean expire_date_selected) {
        this.expire_date_selected = expire_date_selected;
    }

    public boolean isEan11_price_selected() {
        return ean11_price_selected;
    }

    public void setEan11_price_selected(boolean ean11_price_selected) {
        this.ean11_price_selected = ean11_price_selected;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public boolean isShop_pay() {
        return shop_pay;
    }

    public void setShop_pay(boolean shop_pay) {
        this.shop_pay = shop_pay;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public List<PaymentItemRes.PaymentItem> getEan11_price() {
        return ean11_price;
    }

    public void setEan11_price(List<PaymentItemRes.PaymentItem> ean11_price) {
        this.ean11_price = ean11_price;
    }

    public OrderDTO getOrder() {
        return order;
    }

    public void setOrder(OrderDTO order) {
        this.order = order;
    }

    /**
     * Summary of the payment order. paid_total and create_time are text, and status_title is a
     * display string rather than a code.
     */
    public static class OrderDTO {
        private String order_sn;
        private String paid_total;
        private String status_title;
        private String pro_name;
        private String supplier_name;
        private String brand_name;
        private String location;
        private String create_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPaid_total() {
            return paid_total;
        }

        public void setPaid_total(String paid_total) {
            this.paid_total = paid_total;
        }

        public String getStatus_title() {
            return status_title;
        }

        public void setStatus_title(String status_title) {
            this.status_title = status_title;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
