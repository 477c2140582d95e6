/*
 * Describes one settlement payment in full. The envelope (success, code, msg) wraps a DataEntity
 * that carries the payment's own fields, a list of image Strings, a list of ItemsEntity bills and
 * two account holders, ShopBandEntity and UserBandEntity. The classes only store what they are
 * given: amounts stay Strings, times are Strings except pay_time, and the flag-like fields are
 * ints. A reader goes through getData and then one of getItems, getShopBand or getUserBand, each
 * of which may be null when never set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Detail of one settlement payment, with its bills and bank accounts.
 */
public class SettlePayRecordDetailRes {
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
        /**
         * An int id that reads 0 when never set; it has the same name and type as po_id in
         * SettlePayRecordRes.ListEntity.
         */
        private int po_id;
        private String order_sn;
        /**
         * This code sits inside the data and is separate from the envelope's code field one level
         * up; nothing here links the two.
         */
        private String code;
        /**
         * The total is a String, and nothing here checks it against the sum of the items' amount
         * Strings.
         */
        private String amount_total;
        /**
         * create_time, update_time and valid_time are plain Strings with no parsing, so their
         * format is whatever the source supplied.
         */
        private String create_time;
        private String update_time;
        private String valid_time;
        /**
         * pays_behalf, pay_type, showState and is_invoice are ints stored without checks; each
         * reads 0 when unset.
         */
        private int pays_behalf;
        private String shop_name;
        private int pay_type;
        private int showState;
        private int is_invoice;
        /**
         * Of all the times, only pay_time is a long rather than a String, so it can hold values
         * beyond the int range; it reads 0 when never set.
         */
        private long pay_time;
        private String operator_name;
        /**
         * Image entries as Strings, stored and returned by reference.
         */
        private List<String> imgList;
        /**
         * The bills this payment covers; getItems returns this very list, so a caller that edits
         * it edits this object.
         */
        private List<ItemsEntity> items;
        /**
         * Single objects rather than lists, so each payment holds at most one shop account and one
         * user account; both are null until set.
         */
        private ShopBandEntity shopBand;
        private UserBandEntity userBand;

        public int getPo_id() {
            return po_id;
        }

        public void setPo_id(int po_id) {
            this.po_id = po_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAmount_total() {
            return amount_total;
        }

        public void setAmount_total(String amount_total) {
            this.amount_total = amount_total;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getValid_time() {
            return valid_time;
        }

        public void setValid_time(String valid_time) {
            this.valid_time = valid_time;
        }

        public int getPays_behalf() {
            return pays_behalf;
        }

        public void setPays_behalf(int pays_behalf) {
            this.pays_behalf = pays_behalf;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getShowState() {
            return showState;
        }

        public void setShowState(int showState) {
            this.showState = showState;
        }

        public int getIs_invoice() {
            return is_invoice;
        }

        public void setIs_invoice(int is_invoice) {
            this.is_invoice = is_invoice;
        }

        public long getPay_time() {
            return pay_time;
        }

        public void setPay_time(long pay_time) {
            this.pay_time = pay_time;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public ShopBandEntity getShopBand() {
            return shopBand;
        }

        public void setShopBand(ShopBandEntity shopBand) {
            this.shopBand = shopBand;
        }

        public UserBandEntity getUserBand() {
            return userBand;
        }

        public void setUserBand(UserBandEntity userBand) {
            this.userBand = userBand;
        }

        /**
         * One bill line: its amount is a String, and its period is two Strings,
         * calculate_begin_data and calculate_end_date, kept under those names in both getters and
         * setters.
         */
        public static class ItemsEntity {
            private String bill_sn;
            /**
             * An int that reads 0 when unset; this class stores the number without interpreting
             * it.
             */
            private int bill_type;
            private String bi_name;
            private String brand_name;
            private String amount;
            private String calculate_begin_data;
            private String calculate_end_date;

            public String getBill_sn() {
                return bill_sn;
            }

            public void setBill_sn(String bill_sn) {
                this.bill_sn = bill_sn;
            }

            public int getBill_type() {
                return bill_type;
            }

            public void setBill_type(int bill_type) {
                this.bill_type = bill_type;
            }

            public String getBi_name() {
                return bi_name;
            }

            public void setBi_name(String bi_name) {
                this.bi_name = bi_name;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCalculate_begin_data() {
                return calculate_begin_data;
            }

            public void setCalculate_begin_data(String calculate_begin_data) {
                this.calculate_begin_data = calculate_begin_data;
            }

            public String getCalculate_end_date() {
                return calculate_end_date;
            }

            public void setCalculate_end_date(String calculate_end_date) {
                this.calculate_end_date = calculate_end_date;
            }
        }

        /**
         * Account fields on the shop side; all three are Strings and null until set.
         */
        public static class ShopBandEntity {
            private String account_name;
            /**
             * The account number is kept as a String, so leading zeros and length are preserved
             * exactly as given.
             */
            private String account_number;
            private String account_brand;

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

            public String getAccount_brand() {
                return account_brand;
            }

            public void setAccount_brand(String account_brand) {
                this.account_brand = account_brand;
            }
        }

        /**
         * Account fields on the user side. They have the same shape as ShopBandEntity except for
         * brand_branch in place of account_brand, so the two types cannot be used in place of each
         * other.
         */
        public static class UserBandEntity {
            private String account_name;
            private String account_number;
            private String brand_branch;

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
    }
}
