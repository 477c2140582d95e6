/*
 * Keeps a three-level tree below the envelope: a list of stores, each with its id, name and
 * floors, and each floor with its list of SettleBrandBean entries. A reader walks getData, then
 * getFloorList, then getBrandList. Any of these lists is null if it was never set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Brand tree: store -> floors -> brands.
 */
public class SettleOriStoreRes {
    private boolean success;
    private String code;
    private String msg;
    private List<StoreEntity> data;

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

    public List<StoreEntity> getData() {
        return data;
    }

    public void setData(List<StoreEntity> data) {
        this.data = data;
    }

    public static class StoreEntity {
        /**
         * The store id is a String, not a number, so comparisons against it are String
         * comparisons.
         */
        private String shop_id;
        private String shop_name;
        private List<FloorEntity> floorList;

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

        public List<FloorEntity> getFloorList() {
            return floorList;
        }

        public void setFloorList(List<FloorEntity> floorList) {
            this.floorList = floorList;
        }

        public static class FloorEntity {
            private String floor;
            /**
             * Holds SettleBrandBean entries by reference, exactly as passed to setBrandList.
             */
            private List<SettleBrandBean> brandList;

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public List<SettleBrandBean> getBrandList() {
                return brandList;
            }

            public void setBrandList(List<SettleBrandBean> brandList) {
                this.brandList = brandList;
            }
        }
    }
}
