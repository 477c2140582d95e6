/*
 * Models a settlement response. The success, code and message envelope wraps a data entity with a
 * shop name, a list of bill items, a list of payment options and a group of Pool values. Rates are
 * strings, while the total and money values are doubles, and nothing here computes one from
 * another, so each holds whatever was set. An unset double reads as 0.0 and an unset list as null.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 移动支付结算数据 */
public class MobilePayDataRes {
    private boolean success;
    private String code;
    private String msg;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String shop_name;
        private List<SettlePayItemBean> billList;
        private List<PayListEntity> pay_list;
        /**
         * The Pool fields begin with a capital letter. A mapper that binds by field name needs the
         * key spelled the same way, so renaming one changes which input it receives.
         */
        private double PoolTotalAmount;
        /**
         * Rates are text while the matching money fields are doubles. Checking a money value
         * against the total times a rate means parsing the rate first, and doubles carry binary
         * rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private String PoolAlipayRate;
        private String PoolWeixinRate;
        private double PoolAlipayRateMoney;
        private double PoolWeixinRateMoney;
        private double PoolPayMoney;
        /**
         * Item strings are kept as given, and the getter returns the same list object.
         */
        private List<String> PoolItems;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public List<SettlePayItemBean> getBillList() {
            return billList;
        }

        public void setBillList(List<SettlePayItemBean> billList) {
            this.billList = billList;
        }

        public List<PayListEntity> getPay_list() {
            return pay_list;
        }

        public void setPay_list(List<PayListEntity> pay_list) {
            this.pay_list = pay_list;
        }

        public double getPoolTotalAmount() {
            return PoolTotalAmount;
        }

        public void setPoolTotalAmount(double PoolTotalAmount) {
            this.PoolTotalAmount = PoolTotalAmount;
        }

        public String getPoolAlipayRate() {
            return PoolAlipayRate;
        }

        public void setPoolAlipayRate(String PoolAlipayRate) {
            this.PoolAlipayRate = PoolAlipayRate;
        }

        public String getPoolWeixinRate() {
            return PoolWeixinRate;
        }

        public void setPoolWeixinRate(String PoolWeixinRate) {
            this.PoolWeixinRate = PoolWeixinRate;
        }

        public double getPoolAlipayRateMoney() {
            return PoolAlipayRateMoney;
        }

        public void setPoolAlipayRateMoney(double PoolAlipayRateMoney) {
            this.PoolAlipayRateMoney = PoolAlipayRateMoney;
        }

        public double getPoolWeixinRateMoney() {
            return PoolWeixinRateMoney;
        }

        public void setPoolWeixinRateMoney(double PoolWeixinRateMoney) {
            this.PoolWeixinRateMoney = PoolWeixinRateMoney;
        }

        public double getPoolPayMoney() {
            return PoolPayMoney;
        }

        public void setPoolPayMoney(double PoolPayMoney) {
            this.PoolPayMoney = PoolPayMoney;
        }

        public List<String> getPoolItems() {
            return PoolItems;
        }

        public void setPoolItems(List<String> PoolItems) {
            this.PoolItems = PoolItems;
        }

        /**
         * A payment option with an int id and a name; an unset id reads as 0.
         */
        public static class PayListEntity {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
