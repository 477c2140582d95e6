/*
 * Holds a success flag, a message and one Data0Bean that groups four lists: data1 of DataBean
 * entries with a name, and data2, data3 and data4 of BrandBean entries with a brand name.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * What the user has subscribed to: floors, brands and categories.
 */
public class SubscribeBrandFloorRes {
    private boolean success;
    private String msg;
    private Data0Bean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data0Bean getData() {
        return data;
    }

    public void setData(Data0Bean data) {
        this.data = data;
    }

    public static class Data0Bean {
        /**
         * The lists are told apart only by position, data1 to data4, and each is null until its
         * setter runs, so a missing group reads as null rather than as an empty list.
         */
        private List<DataBean> data1;
        /**
         * data2 to data4 share the BrandBean type, so a list meant for one can be passed to
         * another's setter without any compile error; keeping them apart rests on the caller.
         */
        private List<BrandBean> data2;
        private List<BrandBean> data3;
        private List<BrandBean> data4;

        public List<DataBean> getData1() {
            return data1;
        }

        public void setData1(List<DataBean> data1) {
            this.data1 = data1;
        }

        public List<BrandBean> getData2() {
            return data2;
        }

        public void setData2(List<BrandBean> data2) {
            this.data2 = data2;
        }

        public List<BrandBean> getData3() {
            return data3;
        }

        public void setData3(List<BrandBean> data3) {
            this.data3 = data3;
        }

        public List<BrandBean> getData4() {
            return data4;
        }

        public void setData4(List<BrandBean> data4) {
            this.data4 = data4;
        }

        public static class BrandBean {
            private String brand_cname;

            public String getBrand_cname() {
                return brand_cname;
            }

            public void setBrand_cname(String brand_cname) {
                this.brand_cname = brand_cname;
            }
        }

        public static class DataBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
