/*
 * Wraps a succeed flag, code and message around a DataBean with a page count and a list of goods,
 * each with an id, SKU code, name, price, image address and two boolean flags. Only the goods
 * entries implement Serializable, so a single ListBean can be written out on its own by Java
 * serialization while the response and DataBean cannot. Setters keep the list references they
 * receive and getters return them.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** One page of the goods kept for fast pay. */
public class FpayGoodsListRes {
    private boolean succeed;
    private String code;
    private String msg;
    private DataBean data;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Primitive int, so it reads 0 when never set.
         */
        private int pageCount;
        private List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable, and its fields are only Strings and booleans, each of which serializes by
         * itself.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String sku_code;
            private String goods_name;
            /**
             * Price is text, so totalling selected goods needs each value parsed.
             */
            private String price;
            private String img_url;
            /**
             * Both checked and selected default to false and are independent; nothing here keeps
             * them in step or ties either one to the other.
             */
            private boolean checked;
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSku_code() {
                return sku_code;
            }

            public void setSku_code(String sku_code) {
                this.sku_code = sku_code;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public boolean getChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
