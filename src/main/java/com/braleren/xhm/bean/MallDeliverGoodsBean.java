/*
 * Holds one delivered line, made up of a goods name, a delivered quantity and an attribute value
 * text, as in the sample above; deliver_number is a primitive int and reads 0 when never set, and
 * the text fields read null.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

public class MallDeliverGoodsBean implements Serializable {

    /**
     * goods_name : 商品名称
     * deliver_number : 2
     * attr_value_name : 红
     */

    private String goods_name;
    private int deliver_number;
    private String attr_value_name;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getDeliver_number() {
        return deliver_number;
    }

    public void setDeliver_number(int deliver_number) {
        this.deliver_number = deliver_number;
    }

    public String getAttr_value_name() {
        return attr_value_name;
    }

    public void setAttr_value_name(String attr_value_name) {
        this.attr_value_name = attr_value_name;
    }
}
