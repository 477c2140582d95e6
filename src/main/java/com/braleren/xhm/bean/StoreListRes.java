/*
 * Holds success, code and message, plus a list of StoreBean shops. The xUtils table and column
 * annotations on StoreBean let the same objects that arrive in data be saved to and read from the
 * local database. The PickString interface lets a wheel picker show them by a display name.
 */
package com.braleren.xhm.bean;

import com.braleren.xhm.widget.wheelpicker.widget.PickString;
import java.io.Serializable;
import java.util.List;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The shops (stores) of the centre.
 */
public class StoreListRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until set; the list reference is stored as given.
     */
    private List<StoreBean> data;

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

    public List<StoreBean> getData() {
        return data;
    }

    public void setData(List<StoreBean> data) {
        this.data = data;
    }

    /**
     * A shop. Kept in the local database (table StoreBean, keyed by the back end's id); select is not stored. Pickers show name1.
     */
    @Table(name = "StoreBean")
    public static class StoreBean implements Serializable, PickString {
        /**
         * isId with autoGen false makes id the primary key and tells xUtils not to generate it, so
         * id must be set before saving; two shops with the same id collide on that key.
         */
        @Column(name = "id", isId = true, autoGen = false)
        private int id;
        /**
         * Each stored field maps to a column of the same name; changing a column name stops rows
         * saved under the old name from being read into that field.
         */
        @Column(name = "werks")
        private String werks;
        @Column(name = "name1")
        private String name1;
        @Column(name = "short_name")
        private String short_name;
        @Column(name = "shop_no")
        private String shop_no;
        @Column(name = "shop_name")
        private String shop_name;
        @Column(name = "province")
        private String province;
        @Column(name = "city")
        private String city;
        @Column(name = "area")
        private String area;
        @Column(name = "address")
        private String address;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWerks() {
            return werks;
        }

        public void setWerks(String werks) {
            this.werks = werks;
        }

        public String getName1() {
            return name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public String getShop_no() {
            return shop_no;
        }

        public void setShop_no(String shop_no) {
            this.shop_no = shop_no;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Returns name1 when it is not null, otherwise shop_name. With name1 null and shop_name
         * "A" the picker gets "A". An empty name1 is still returned, because only null triggers
         * the fallback, and if both are null the result is null.
         */
        @Override
        public String pickDisplayName() {
            return name1 != null ? name1 : shop_name;
        }
    }
}
