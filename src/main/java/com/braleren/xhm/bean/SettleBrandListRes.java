/*
 * Nests a response three levels deep: the envelope with success, code and msg; a DataEntity with a
 * list of floor names and a list of letter groups; and, inside each group, its BrandEntity
 * records. Floors and brands sit side by side, and each brand carries its own floor String. Any
 * filtering of brands by floor therefore has to compare these Strings outside this file, since
 * none of its classes does so.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Brands grouped by initial letter, with the floors to filter by.
 */
public class SettleBrandListRes {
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
         * Floor names as plain Strings; null until set, and shared by reference with whatever list
         * was passed in.
         */
        private List<String> floors;
        private List<ListEntity> list;

        public List<String> getFloors() {
            return floors;
        }

        public void setFloors(List<String> floors) {
            this.floors = floors;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            private String letter;
            /**
             * The brands under this letter; nothing here checks that each brand's name begins with
             * the letter.
             */
            private List<BrandEntity> data;

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public List<BrandEntity> getData() {
                return data;
            }

            public void setData(List<BrandEntity> data) {
                this.data = data;
            }

            /**
             * Implements Serializable and has only String and int fields, so its instances can go
             * through Java serialization as they are; the classes that enclose it do not implement
             * Serializable.
             */
            public static class BrandEntity implements Serializable {
                private String brand_no;
                private String brand_name;
                private String floor;
                /**
                 * A primitive int that reads 0 when never set.
                 */
                private int pay_state;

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

                public String getFloor() {
                    return floor;
                }

                public void setFloor(String floor) {
                    this.floor = floor;
                }

                public int getPay_state() {
                    return pay_state;
                }

                public void setPay_state(int pay_state) {
                    this.pay_state = pay_state;
                }
            }
        }
    }
}
