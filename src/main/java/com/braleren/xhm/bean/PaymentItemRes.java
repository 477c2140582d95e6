/*
 * Lists payment items in a success/code/msg envelope. Each PaymentItem stores an id, a name, a
 * numeric price alongside priceStr, and annex_money, ean11, service_sn and sn. It also implements
 * PickString from the wheel picker widget package, answering its display-name call with name. All
 * other accessors pass fields through unchanged.
 */
package com.braleren.xhm.bean;

import com.braleren.xhm.widget.wheelpicker.widget.PickString;

import java.util.List;

/** 缴费项目 */
public class PaymentItemRes {
    private boolean success;
    private String code;
    private String msg;
    private List<PaymentItem> data;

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

    public List<PaymentItem> getData() {
        return data;
    }

    public void setData(List<PaymentItem> data) {
        this.data = data;
    }

    public static class PaymentItem implements PickString {
        /**
         * A string id, so compare it with equals.
         */
        private String id;
        private String name;
        /**
         * Price and priceStr are set separately and nothing keeps them in step, so price 12.5
         * alongside priceStr "12.00" is stored exactly as given.
         */
        private double price;
        private String priceStr;
        /**
         * Text, so parse it before arithmetic ("5.00" via Double.parseDouble), and expect an
         * exception on null or empty input.
         */
        private String annex_money;
        private String ean11;
        private String service_sn;
        private String sn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public String getAnnex_money() {
            return annex_money;
        }

        public void setAnnex_money(String annex_money) {
            this.annex_money = annex_money;
        }

        public String getEan11() {
            return ean11;
        }

        public void setEan11(String ean11) {
            this.ean11 = ean11;
        }

        public String getService_sn() {
            return service_sn;
        }

        public void setService_sn(String service_sn) {
            this.service_sn = service_sn;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * Returns name as is, so the shown label follows setName and is null if name was never
         * set.
         */
        @Override
        public String pickDisplayName() {
            return name;
        }
    }
}
