/*
 * A plain data holder for a paged response: the outer object carries a success flag, a code and a
 * message, and its data field holds a DataEntity with totals, paging counters, pool figures and
 * several lists. The nested ListEntity and ItemsEntity model a record and its line items. No
 * method does more than read or write one field, so values reach these objects only through the
 * setters or through reflection on the fields, and nothing here validates, converts or links them.
 * Every object and list field stays null, and every number or flag stays at its zero default,
 * until something assigns it.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is declared without a serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or retyping a field changes it, and data serialized before such a change
 * can no longer be read back.
 */
public class CrossSettlePayListRes implements Serializable {

    /**
     * Defaults to false, so an instance that is never filled in reads as unsuccessful.
     */
    private boolean success;
    /**
     * Held as text, so a caller comparing codes must compare strings with equals, not ==.
     */
    private String code;
    private String msg;
    /**
     * Null until set, so callers must check it before reading any nested value; the outer flag is
     * not tied to it in code.
     */
    private DataEntity data;

    /**
     * The is prefix on a boolean getter exposes the property as success under JavaBeans naming,
     * while getSelected further down uses get.
     */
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
     * Static nested, so it can be built with new CrossSettlePayListRes.DataEntity() with no
     * enclosing instance, which reflective builders that call a no-arg constructor rely on.
     */
    public static class DataEntity implements Serializable {

        /**
         * A double, while the monthly unpaid figures below are Strings, so sums mixing them need
         * an explicit parse, and the double side carries binary rounding.
         */
        private double amount;
        /**
         * Stored and returned exactly as given; no parsing or formatting happens here, so a caller
         * doing arithmetic must parse it and handle text that is not a number.
         */
        private String monthUnpaidAmount;
        private String monthUnpaidAmountPCT;
        /**
         * Its element type is SettlePayItemBean, a class declared elsewhere, not the nested
         * ListEntity defined further down in this class.
         */
        private List<SettlePayItemBean> list;
        /**
         * Boxed Integers, so an element can be null, and auto-unboxing such an element into an int
         * throws NullPointerException.
         */
        private List<Integer> pay_list;
        /**
         * count, pageCount and page are independent ints defaulting to 0; nothing here keeps page
         * within 1..pageCount or checks count against the size of list.
         */
        private int count;
        private int pageCount;
        private int page;
        /**
         * The capitalized Pool fields get lowercase setter parameters, so those setters can assign
         * without this; Java names are case-sensitive and the parameter does not shadow the field.
         */
        private double PoolTotalAmount;
        /**
         * Both rates are Strings, so any percent sign or decimal form is whatever was stored; no
         * conversion is done.
         */
        private String PoolAlipayRate;
        private String PoolWeixinRate;
        private double PoolRateMoney;
        private double PoolPayMoney;
        /**
         * PoolYearMonth, PoolItems and yearMonthUnpaid are separate lists with no enforced link,
         * so equal lengths or matching positions are not guaranteed.
         */
        private List<String> PoolYearMonth;
        private List<String> PoolItems;
        private List<String> yearMonthUnpaid;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getMonthUnpaidAmount() {
            return monthUnpaidAmount;
        }

        public void setMonthUnpaidAmount(String monthUnpaidAmount) {
            this.monthUnpaidAmount = monthUnpaidAmount;
        }

        public String getMonthUnpaidAmountPCT() {
            return monthUnpaidAmountPCT;
        }

        public void setMonthUnpaidAmountPCT(String monthUnpaidAmountPCT) {
            this.monthUnpaidAmountPCT = monthUnpaidAmountPCT;
        }

        /**
         * Returns the stored reference itself, so adding to the returned list changes this bean's
         * state as well.
         */
        public List<String> getYearMonthUnpaid() {
            return yearMonthUnpaid;
        }

        public void setYearMonthUnpaid(List<String> yearMonthUnpaid) {
            this.yearMonthUnpaid = yearMonthUnpaid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public double getPoolTotalAmount() {
            return PoolTotalAmount;
        }

        /**
         * PoolTotalAmount here is the field, since the parameter differs in case; if the parameter
         * were renamed to match the field exactly, this line would assign the parameter to itself
         * and leave the field unchanged.
         */
        public void setPoolTotalAmount(double poolTotalAmount) {
            PoolTotalAmount = poolTotalAmount;
        }

        public String getPoolAlipayRate() {
            return PoolAlipayRate;
        }

        public void setPoolAlipayRate(String poolAlipayRate) {
            PoolAlipayRate = poolAlipayRate;
        }

        public String getPoolWeixinRate() {
            return PoolWeixinRate;
        }

        public void setPoolWeixinRate(String poolWeixinRate) {
            PoolWeixinRate = poolWeixinRate;
        }

        public double getPoolRateMoney() {
            return PoolRateMoney;
        }

        public void setPoolRateMoney(double poolRateMoney) {
            PoolRateMoney = poolRateMoney;
        }

        public double getPoolPayMoney() {
            return PoolPayMoney;
        }

        public void setPoolPayMoney(double poolPayMoney) {
            PoolPayMoney = poolPayMoney;
        }

        /**
         * Like the other list getters, it hands back the live list, which may be null, and never
         * an empty substitute.
         */
        public List<Integer> getPay_list() {
            return pay_list;
        }

        public void setPay_list(List<Integer> pay_list) {
            this.pay_list = pay_list;
        }

        public List<SettlePayItemBean> getList() {
            return list;
        }

        public void setList(List<SettlePayItemBean> list) {
            this.list = list;
        }

        public List<String> getPoolYearMonth() {
            return PoolYearMonth;
        }

        /**
         * The parameter has exactly the field's name, so this. is required here; without it the
         * assignment would target the parameter.
         */
        public void setPoolYearMonth(List<String> PoolYearMonth) {
            this.PoolYearMonth = PoolYearMonth;
        }

        public List<String> getPoolItems() {
            return PoolItems;
        }

        /**
         * Same shadowing as above: this.PoolItems is the field, and the plain name is the
         * argument.
         */
        public void setPoolItems(List<String> PoolItems) {
            this.PoolItems = PoolItems;
        }

        /**
         * Static nested record type whose flat header fields sit beside an items list of
         * ItemsEntity. Each accessor maps one-to-one onto a field with the same underscored name.
         */
        public static class ListEntity {

            /**
             * Primitive int, so a record built without an id reads 0 rather than null, and 0
             * cannot be told apart from a real zero id.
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
            private String bill_create_date;
            private String settlement_begin_date;
            private String settlement_end_date;
            /**
             * amount and needPay are separate doubles; no code derives one from the other or from
             * the items' item_amount values.
             */
            private double amount;
            /**
             * Kept as an uninterpreted String; nothing in this class reads or checks its content.
             */
            private String zzfzt;
            /**
             * An int here, while ItemsEntity declares its own pay_state as a String, so comparing
             * a record's state with a line item's state needs a conversion on one side.
             */
            private int pay_state;
            private int match_state;
            private String create_time;
            private String modif_time;
            private double needPay;
            /**
             * Null until set; callers iterating it must guard against null as well as an empty
             * list.
             */
            private List<ItemsEntity> items;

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

            public double getNeedPay() {
                return needPay;
            }

            public void setNeedPay(double needPay) {
                this.needPay = needPay;
            }

            public List<ItemsEntity> getItems() {
                return items;
            }

            public void setItems(List<ItemsEntity> items) {
                this.items = items;
            }

            /**
             * Static nested inside ListEntity, so it can be created as new
             * ListEntity.ItemsEntity() without an enclosing record. Its bill_id is a plain int,
             * and nothing checks it against the owning record's b_id.
             */
            public static class ItemsEntity {

                private int id;
                private int bill_id;
                private String bill_line_item;
                private String pay_line_item;
                private String item_name;
                /**
                 * A double, while bm_deal_amount is a String, so comparing an item amount with its
                 * deal amount requires parsing the text first.
                 */
                private double item_amount;
                private String item_code;
                /**
                 * Plain String passed through unchanged; no validation of its form is done.
                 */
                private String waers;
                private String calculate_begin_data;
                private String calculate_end_date;
                private String create_time;
                private String update_time;
                /**
                 * Declared as Object, so it can hold any reference type and is null by default;
                 * callers must test its runtime type before casting, or they get a
                 * ClassCastException.
                 */
                private Object bm_id;
                private int bm_b_id;
                private int bm_bi_id;
                private int bm_order_id;
                private int bm_order_item_id;
                private String bm_account_name;
                private String bm_account_number;
                private String bm_deal_amount;
                private String bm_deal_time;
                private String bm_match_code;
                /**
                 * The spelling mathch is part of the field name and of the getter and setter
                 * names, so any code or reflective mapping that refers to it must use it as
                 * written.
                 */
                private int bm_bm_mathch_state;
                private int bm_is_push;
                private String bm_create_time;
                private String bm_update_time;
                /**
                 * String-typed, unlike the int pay_state of ListEntity; see the note there.
                 */
                private String pay_state;
                private int mathch_state;
                private String remark;
                /**
                 * A mutable flag that starts false for every new item; only setSelected changes
                 * it.
                 */
                private boolean selected;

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

                /**
                 * Uses a get prefix on a boolean, so tools that look for isSelected by JavaBeans
                 * naming will not find it under that name.
                 */
                public boolean getSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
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

                /**
                 * Returns the raw Object with no conversion, so a caller must cast it to whatever
                 * type was stored.
                 */
                public Object getBm_id() {
                    return bm_id;
                }

                public void setBm_id(Object bm_id) {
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

                /**
                 * Returns the String form; a caller needing an int must parse it and handle null
                 * or non-numeric text.
                 */
                public String getPay_state() {
                    return pay_state;
                }

                public void setPay_state(String pay_state) {
                    this.pay_state = pay_state;
                }

                public int getMathch_state() {
                    return mathch_state;
                }

                /**
                 * Last accessor of the chain; like every setter in the file, it stores the value
                 * as given, with no range or consistency check.
                 */
                public void setMathch_state(int mathch_state) {
                    this.mathch_state = mathch_state;
                }
            }
        }
    }
}
