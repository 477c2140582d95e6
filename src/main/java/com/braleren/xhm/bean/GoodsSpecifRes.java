/*
 * Holds a product-specification response with two parts under data. One SpecificationBean has
 * three slots, each a name string plus a list of value strings. A list of SpecificationGroupBean
 * rows gives each combination as three name and three value strings, with its own price and stock.
 * Nothing here links a group row to the slot lists, so any matching of specification_valueN
 * against valueN, or checking that a combination exists, is left to callers. All object fields
 * start null and all int fields start at 0.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 商品规格 */
public class GoodsSpecifRes {
    private boolean success;
    private String code;
    private String msg;
    private SpecifDataBean data;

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

    public SpecifDataBean getData() {
        return data;
    }

    public void setData(SpecifDataBean data) {
        this.data = data;
    }

    public static class SpecifDataBean {
        /**
         * Single holder of the three slot definitions; it is null until set, so callers must check
         * it before reading names or value lists.
         */
        private SpecificationBean specification;
        /**
         * Holds one entry per combination row, in the order the setter received them; no
         * uniqueness of id or of value combinations is enforced.
         */
        private List<SpecificationGroupBean> specificationGroup;

        public SpecificationBean getSpecification() {
            return specification;
        }

        public void setSpecification(SpecificationBean specification) {
            this.specification = specification;
        }

        public List<SpecificationGroupBean> getSpecificationGroup() {
            return specificationGroup;
        }

        public void setSpecificationGroup(List<SpecificationGroupBean> specificationGroup) {
            this.specificationGroup = specificationGroup;
        }

        public static class SpecificationBean {
            /**
             * The three slots are separate fields, not an array, so an unused slot is just null.
             * Adding a fourth slot means new fields and accessors both here and in
             * SpecificationGroupBean.
             */
            private String name1;
            private String name2;
            private String name3;
            /**
             * Value lists are stored and returned by reference without copying. Nothing checks
             * that a list is non-null when its matching name is set, or the reverse.
             */
            private List<String> value1;
            private List<String> value2;
            private List<String> value3;

            public String getName1() {
                return name1;
            }

            public void setName1(String name1) {
                this.name1 = name1;
            }

            public String getName2() {
                return name2;
            }

            public void setName2(String name2) {
                this.name2 = name2;
            }

            public String getName3() {
                return name3;
            }

            public void setName3(String name3) {
                this.name3 = name3;
            }

            public List<String> getValue1() {
                return value1;
            }

            public void setValue1(List<String> value1) {
                this.value1 = value1;
            }

            public List<String> getValue2() {
                return value2;
            }

            public void setValue2(List<String> value2) {
                this.value2 = value2;
            }

            public List<String> getValue3() {
                return value3;
            }

            public void setValue3(List<String> value3) {
                this.value3 = value3;
            }
        }

        public static class SpecificationGroupBean {
            /**
             * id is a primitive int, so an unset id reads as 0 and cannot be told apart from a
             * real 0.
             */
            private int id;
            /**
             * goods_id is text while id is an int, so comparing them needs an explicit conversion.
             */
            private String goods_id;
            private String specgroup_name;
            /**
             * Price is kept as text, so arithmetic or sorting must parse it first; plain string
             * ordering puts "10" before "9".
             */
            private String retail_price;
            /**
             * stock is a primitive int that starts at 0, and no range check rejects negative
             * values.
             */
            private int stock;
            private String specification_name1;
            private String specification_name2;
            private String specification_name3;
            /**
             * Each specification_valueN is one String, while SpecificationBean.valueN is a List of
             * String. These fields hold text, not indexes into those lists.
             */
            private String specification_value1;
            private String specification_value2;
            private String specification_value3;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getSpecgroup_name() {
                return specgroup_name;
            }

            public void setSpecgroup_name(String specgroup_name) {
                this.specgroup_name = specgroup_name;
            }

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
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
        }
    }
}
