/*
 * Holds the reply for a bank-transfer checkout. The outer success, code and msg wrap a DataEntity
 * that gathers the shop name, the bills in the pool, one shop account, the payer's list of
 * accounts and the pool totals. The Pool money fields are doubles but the two rates are strings,
 * so any sum that mixes them needs a parse first. Nothing here computes the amounts or checks that
 * they agree; every accessor just stores or returns a field.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Checkout by bank transfer: the bills in the pool, the store's account and the payer's accounts. */
public class BankPayDataRes {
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

    /**
     * Groups the checkout data. PoolItems is a plain list of strings kept apart from billList, and
     * no code here ties one list to the other.
     */
    public static class DataEntity {
        private String shop_name;
        private List<SettlePayItemBean> billList;
        private ShopAccountEntity shopAccount;
        private List<UserAccountListEntity> userAccountList;
        /**
         * These fields start with a capital letter, yet their accessors are still
         * getPoolTotalAmount and so on. A double that is never set reads as 0.0, which cannot be
         * told apart from a real zero total.
         */
        private double PoolTotalAmount;
        /**
         * Rates are held as text, unlike the money fields beside them. A caller must parse them,
         * and a null or non-numeric value is not caught here.
         */
        private String PoolAlipayRate;
        private String PoolWeixinRate;
        /**
         * Money is kept as double, so adding two of these fields can carry binary rounding; for
         * example 0.1 + 0.2 gives 0.30000000000000004. Format the result before showing it.
         */
        private double PoolAlipayRateMoney;
        private double PoolWeixinRateMoney;
        private double PoolPayMoney;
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

        public ShopAccountEntity getShopAccount() {
            return shopAccount;
        }

        public void setShopAccount(ShopAccountEntity shopAccount) {
            this.shopAccount = shopAccount;
        }

        /**
         * Null when no account list was set, so check it before iterating.
         */
        public List<UserAccountListEntity> getUserAccountList() {
            return userAccountList;
        }

        public void setUserAccountList(List<UserAccountListEntity> userAccountList) {
            this.userAccountList = userAccountList;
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

        /**
         * Stores the list reference itself, so later edits to the caller's list are seen through
         * getPoolItems.
         */
        public void setPoolItems(List<String> PoolItems) {
            this.PoolItems = PoolItems;
        }

        /**
         * The single account of the shop. It has the same four fields as UserAccountListEntity but
         * no is_default.
         */
        public static class ShopAccountEntity {
            private int id;
            private String account_name;
            private String account_number;
            private String brand_branch;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAccount_name() {
                return account_name;
            }

            public void setAccount_name(String account_name) {
                this.account_name = account_name;
            }

            public String getAccount_number() {
                return account_number;
            }

            public void setAccount_number(String account_number) {
                this.account_number = account_number;
            }

            public String getBrand_branch() {
                return brand_branch;
            }

            public void setBrand_branch(String brand_branch) {
                this.brand_branch = brand_branch;
            }
        }

        /**
         * One of the payer's accounts. As with bank cards, nothing here keeps is_default at 1 on
         * just one entry of userAccountList.
         */
        public static class UserAccountListEntity {
            private int id;
            private String account_name;
            private String account_number;
            private String brand_branch;
            /** 1 the default account */
            private int is_default;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAccount_name() {
                return account_name;
            }

            public void setAccount_name(String account_name) {
                this.account_name = account_name;
            }

            public String getAccount_number() {
                return account_number;
            }

            public void setAccount_number(String account_number) {
                this.account_number = account_number;
            }

            public String getBrand_branch() {
                return brand_branch;
            }

            public void setBrand_branch(String brand_branch) {
                this.brand_branch = brand_branch;
            }

            public int getIs_default() {
                return is_default;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }
        }
    }
}
