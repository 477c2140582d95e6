/*
 * Holds a settlement bill response as nested mutable objects. An outer envelope with a success
 * flag, a code and a message wraps one DataEntity. That DataEntity carries bill header fields,
 * several money totals, a list of ItemsEntity lines and a list of ids. No method computes or
 * checks anything: every getter returns exactly the value last passed to its setter, or the Java
 * default when no setter ran. Callers read the flag and code before calling getData, because data
 * stays null unless setData was called. Lists are held by reference, so changes made through a
 * returned list are seen by every holder of this object.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class SettlePaymentListDetailRes {

    /**
     * Primitive, so it reads false both when false was set and when setSuccess was never called,
     * and the two cases cannot be told apart here.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData runs. getData hands back the same DataEntity instance, so edits made
     * through it change this response.
     */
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
     * Static nested, so it can be built without an outer instance. It has no constructor of its
     * own and starts with numbers at zero and strings and lists at null.
     */
    public static class DataEntity {

        /**
         * The int ids and states default to 0, so a 0 here may be a real value or a field that was
         * never set.
         */
        private int b_id;
        private int bill_type;
        private String bill_sn;
        private String recnnr;
        private String recnnr_name;
        private String bill_month;
        private String partner;
        private String partner_name;
        private String brand_no;
        private String brand_name;
        private String shop_id;
        private String shop_name;
        /**
         * The dates are plain strings and nothing here parses them. Any ordering or range check
         * between settlement_begin_date and settlement_end_date is left to the caller, and
         * comparing them as strings orders correctly only if both use the same fixed-width layout.
         */
        private String bill_create_date;
        private String settlement_begin_date;
        private String settlement_end_date;
        /**
         * Stored as a double, like the other money fields below, so it holds whatever binary
         * approximation the setter received. In double arithmetic 0.1 + 0.2 gives
         * 0.30000000000000004, which matters when these totals are summed or compared for
         * equality.
         */
        private double amount;
        /**
         * These three states are ints, while ItemsEntity keeps its pay_state as a String. Code
         * that moves a state between the header and a line must convert it.
         */
        private int pay_state;
        private int match_state;
        private int push_state;
        private String create_time;
        private String modif_time;
        /**
         * Null until setItems is called. The getter returns this same list, so toggling selected
         * on an element is visible through this DataEntity.
         */
        private List<ItemsEntity> items;
        /**
         * Held separately from amount. Nothing here ties contract_money, amount, sale_money,
         * clearing_money, old_balance, deduct_money and needPay together, so no total is kept
         * consistent automatically.
         */
        private double contract_money;
        //应收金额
        private double sale_money;
        //已收金额
        private double clearing_money;
        //本期余额
        private double old_balance;
        //待扣金额
        private double deduct_money;
        //付款条件id
        private int pay_type;

        //       需付金额
        private double needPay;
        /**
         * Null until setPay_list is called. Nothing here sorts the ids or removes duplicates. The
         * single pay_type field above is stored independently and is not kept in step with this
         * list.
         */
        private List<Integer> pay_list;//付款条件id集合
        /**
         * Kept as a String with no allowed-value check, unlike the int state fields above.
         */
        private String zzfzt;//账期状态

        public double getOld_balance() {
            return old_balance;
        }

        public void setOld_balance(double old_balance) {
            this.old_balance = old_balance;
        }

        public double getContract_money() {
            return contract_money;
        }

        public void setContract_money(double contract_money) {
            this.contract_money = contract_money;
        }

        public double getClearing_money() {
            return clearing_money;
        }

        public void setClearing_money(double clearing_money) {
            this.clearing_money = clearing_money;
        }

        public double getSale_money() {
            return sale_money;
        }

        public void setSale_money(double sale_money) {
            this.sale_money = sale_money;
        }

        public double getDeduct_money() {
            return deduct_money;
        }

        public void setDeduct_money(double deduct_money) {
            this.deduct_money = deduct_money;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getB_id() {
            return b_id;
        }

        public void setB_id(int b_id) {
            this.b_id = b_id;
        }

        public int getBill_type() {
            return bill_type;
        }

        public void setBill_type(int bill_type) {
            this.bill_type = bill_type;
        }

        public String getBill_sn() {
            return bill_sn;
        }

        public void setBill_sn(String bill_sn) {
            this.bill_sn = bill_sn;
        }

        public String getRecnnr() {
            return recnnr;
        }

        public void setRecnnr(String recnnr) {
            this.recnnr = recnnr;
        }

        public String getRecnnr_name() {
            return recnnr_name;
        }

        public void setRecnnr_name(String recnnr_name) {
            this.recnnr_name = recnnr_name;
        }

        public String getBill_month() {
            return bill_month;
        }

        public void setBill_month(String bill_month) {
            this.bill_month = bill_month;
        }

        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public String getPartner_name() {
            return partner_name;
        }

        public void setPartner_name(String partner_name) {
            this.partner_name = partner_name;
        }

        public String getBrand_no() {
            return brand_no;
        }

        public void setBrand_no(String brand_no) {
            this.brand_no = brand_no;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getBill_create_date() {
            return bill_create_date;
        }

        public void setBill_create_date(String bill_create_date) {
            this.bill_create_date = bill_create_date;
        }

        public String getSettlement_begin_date() {
            return settlement_begin_date;
        }

        public void setSettlement_begin_date(String settlement_begin_date) {
            this.settlement_begin_date = settlement_begin_date;
        }

        public String getSettlement_end_date() {
            return settlement_end_date;
        }

        public void setSettlement_end_date(String settlement_end_date) {
            this.settlement_end_date = settlement_end_date;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getZzfzt() {
            return zzfzt;
        }

        public void setZzfzt(String zzfzt) {
            this.zzfzt = zzfzt;
        }

        public int getPay_state() {
            return pay_state;
        }

        public void setPay_state(int pay_state) {
            this.pay_state = pay_state;
        }

        public int getMatch_state() {
            return match_state;
        }

        public void setMatch_state(int match_state) {
            this.match_state = match_state;
        }

        public int getPush_state() {
            return push_state;
        }

        public void setPush_state(int push_state) {
            this.push_state = push_state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getModif_time() {
            return modif_time;
        }

        public void setModif_time(String modif_time) {
            this.modif_time = modif_time;
        }

        /**
         * Returns the stored field only. It is not computed from amount, old_balance or
         * deduct_money, so it changes only when setNeedPay is called.
         */
        public double getNeedPay() {
            return needPay;
        }

        public void setNeedPay(double needPay) {
            this.needPay = needPay;
        }

        /**
         * Returns the held list itself, or null. Adding to it changes this object's contents.
         */
        public List<Integer> getPay_list() {
            return pay_list;
        }

        public void setPay_list(List<Integer> pay_list) {
            this.pay_list = pay_list;
        }

        /**
         * Returns the held list itself, not a copy, and null if setItems was never called, so a
         * loop over it needs a null check first.
         */
        public List<ItemsEntity> getItems() {
            return items;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        /**
         * One line of a bill. Its bm_ fields sit beside the line's own fields in the same object,
         * so one instance carries both sets of values, each with its own create and update time.
         */
        public static class ItemsEntity {

            /**
             * A boxed Boolean initialised to false, so a fresh item reports false rather than
             * null. After setSelected(null), getSelected returns null, and using that result
             * directly in an if statement would throw NullPointerException on unboxing.
             */
            private Boolean selected = false;//是否被选中
            private int id;
            private int bill_id;
            private String bill_line_item;
            private String pay_line_item;
            private String item_name;
            /**
             * A double, while bm_deal_amount below is a String. Comparing the two needs
             * Double.parseDouble, which throws NumberFormatException on non-numeric text and
             * NullPointerException on null.
             */
            private double item_amount;
            private String item_code;
            private String waers;
            private String calculate_begin_data;
            private String calculate_end_date;
            private String remark;
            /**
             * A String here, so a value such as "1" must be parsed before it can be compared with
             * the header's int pay_state.
             */
            private String pay_state;
            /**
             * mathch_state and bm_bm_mathch_state are separate ints, and setting one never changes
             * the other.
             */
            private int mathch_state;
            private String create_time;
            private String update_time;
            private int bm_id;
            private int bm_b_id;
            private int bm_bi_id;
            private int bm_order_id;
            private int bm_order_item_id;
            private String bm_account_name;
            private String bm_account_number;
            private String bm_deal_amount;
            private String bm_deal_time;
            private String bm_match_code;
            private int bm_bm_mathch_state;
            private int bm_is_push;
            private String bm_create_time;
            private String bm_update_time;


            /**
             * Returns the boxed value, which can be null only if null was passed to setSelected.
             */
            public Boolean getSelected() {
                return selected;
            }

            public void setSelected(Boolean selected) {
                this.selected = selected;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getBill_id() {
                return bill_id;
            }

            public void setBill_id(int bill_id) {
                this.bill_id = bill_id;
            }

            public String getBill_line_item() {
                return bill_line_item;
            }

            public void setBill_line_item(String bill_line_item) {
                this.bill_line_item = bill_line_item;
            }

            public String getPay_line_item() {
                return pay_line_item;
            }

            public void setPay_line_item(String pay_line_item) {
                this.pay_line_item = pay_line_item;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public double getItem_amount() {
                return item_amount;
            }

            public void setItem_amount(double item_amount) {
                this.item_amount = item_amount;
            }

            public String getItem_code() {
                return item_code;
            }

            public void setItem_code(String item_code) {
                this.item_code = item_code;
            }

            public String getWaers() {
                return waers;
            }

            public void setWaers(String waers) {
                this.waers = waers;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getPay_state() {
                return pay_state;
            }

            public void setPay_state(String pay_state) {
                this.pay_state = pay_state;
            }

            public int getMathch_state() {
                return mathch_state;
            }

            public void setMathch_state(int mathch_state) {
                this.mathch_state = mathch_state;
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

            public int getBm_id() {
                return bm_id;
            }

            public void setBm_id(int bm_id) {
                this.bm_id = bm_id;
            }

            public int getBm_b_id() {
                return bm_b_id;
            }

            public void setBm_b_id(int bm_b_id) {
                this.bm_b_id = bm_b_id;
            }

            public int getBm_bi_id() {
                return bm_bi_id;
            }

            public void setBm_bi_id(int bm_bi_id) {
                this.bm_bi_id = bm_bi_id;
            }

            public int getBm_order_id() {
                return bm_order_id;
            }

            public void setBm_order_id(int bm_order_id) {
                this.bm_order_id = bm_order_id;
            }

            public int getBm_order_item_id() {
                return bm_order_item_id;
            }

            public void setBm_order_item_id(int bm_order_item_id) {
                this.bm_order_item_id = bm_order_item_id;
            }

            public String getBm_account_name() {
                return bm_account_name;
            }

            public void setBm_account_name(String bm_account_name) {
                this.bm_account_name = bm_account_name;
            }

            public String getBm_account_number() {
                return bm_account_number;
            }

            public void setBm_account_number(String bm_account_number) {
                this.bm_account_number = bm_account_number;
            }

            public String getBm_deal_amount() {
                return bm_deal_amount;
            }

            public void setBm_deal_amount(String bm_deal_amount) {
                this.bm_deal_amount = bm_deal_amount;
            }

            public String getBm_deal_time() {
                return bm_deal_time;
            }

            public void setBm_deal_time(String bm_deal_time) {
                this.bm_deal_time = bm_deal_time;
            }

            public String getBm_match_code() {
                return bm_match_code;
            }

            public void setBm_match_code(String bm_match_code) {
                this.bm_match_code = bm_match_code;
            }

            public int getBm_bm_mathch_state() {
                return bm_bm_mathch_state;
            }

            public void setBm_bm_mathch_state(int bm_bm_mathch_state) {
                this.bm_bm_mathch_state = bm_bm_mathch_state;
            }

            public int getBm_is_push() {
                return bm_is_push;
            }

            public void setBm_is_push(int bm_is_push) {
                this.bm_is_push = bm_is_push;
            }

            public String getBm_create_time() {
                return bm_create_time;
            }

            public void setBm_create_time(String bm_create_time) {
                this.bm_create_time = bm_create_time;
            }

            public String getBm_update_time() {
                return bm_update_time;
            }

            public void setBm_update_time(String bm_update_time) {
                this.bm_update_time = bm_update_time;
            }
        }
    }
}
