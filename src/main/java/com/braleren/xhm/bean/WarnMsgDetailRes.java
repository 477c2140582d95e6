/*
 * Holds a list of warning records. Each record carries identification and timing text, two brand
 * counts, three single brand entries named one, two and three, and a list of further brand
 * entries. Every brand entry is a name, a money value and a ratio, all Strings. Nothing here ranks
 * the brands or keeps the three single entries out of the list, so their order and any overlap are
 * whatever was set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Detail of a sales-task warning: per floor, the top brands and the rest.
 */
public class WarnMsgDetailRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * A list here, whereas WarnInfoRes carries a single object; it is null until set.
     */
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private int id;
        /**
         * type is an int with no values defined here, and it reads 0 when unset.
         */
        private int type;
        private String title;
        private String shop;
        private String floor;
        private String time;
        private String targetTitle;
        /**
         * Both brand counts are Strings, so adding them needs parsing: "3" + "5" gives "35", while
         * Integer.parseInt on each gives 3 + 5 = 8.
         */
        private String doneBrandCount;
        private String unfinishedBrandCount;
        /**
         * one, two and three are separate fields, not an array, so each can be null on its own,
         * and code that walks them must check each one.
         */
        private DetailData one;
        private DetailData two;
        private DetailData three;
        /**
         * Uses the same DetailData type as one, two and three, so the same reading code serves
         * both; it is null until setList is called.
         */
        private List<DetailData> list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTargetTitle() {
            return targetTitle;
        }

        public void setTargetTitle(String targetTitle) {
            this.targetTitle = targetTitle;
        }

        public String getDoneBrandCount() {
            return doneBrandCount;
        }

        public void setDoneBrandCount(String doneBrandCount) {
            this.doneBrandCount = doneBrandCount;
        }

        public String getUnfinishedBrandCount() {
            return unfinishedBrandCount;
        }

        public void setUnfinishedBrandCount(String unfinishedBrandCount) {
            this.unfinishedBrandCount = unfinishedBrandCount;
        }

        public DetailData getOne() {
            return one;
        }

        public void setOne(DetailData one) {
            this.one = one;
        }

        public DetailData getTwo() {
            return two;
        }

        public void setTwo(DetailData two) {
            this.two = two;
        }

        public DetailData getThree() {
            return three;
        }

        public void setThree(DetailData three) {
            this.three = three;
        }

        public List<DetailData> getList() {
            return list;
        }

        public void setList(List<DetailData> list) {
            this.list = list;
        }

        /**
         * Neither DetailData nor DataEntity implements Serializable.
         */
        public static class DetailData {
            private String brandName;
            /**
             * money and ratio are Strings, so any units or separators in them are kept as given,
             * and Double.parseDouble throws NumberFormatException on such text.
             */
            private String money;
            private String ratio;

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getRatio() {
                return ratio;
            }

            public void setRatio(String ratio) {
                this.ratio = ratio;
            }
        }
    }
}
