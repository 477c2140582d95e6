/*
 * Holds the reply that lists services under named groups. Its data is a list of ServiceItemBean,
 * and each group has a name and its own list of ServiceDataBean entries. Reading it is a two-level
 * walk: the outer list gives the groups and each group's serviceData gives the services within it.
 * Each service carries an id, a name, an image and a price, and nothing here checks or converts
 * those values.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Services grouped by category.
 */
public class ServiceListRes {
    private boolean success;
    private String msg;
    /**
     * Null until set, and each group's inner list is a separate reference, so a nested loop needs
     * a null check at both levels.
     */
    private List<ServiceItemBean> data;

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

    public List<ServiceItemBean> getData() {
        return data;
    }

    public void setData(List<ServiceItemBean> data) {
        this.data = data;
    }

    public static class ServiceItemBean {
        private String name;
        /**
         * Can be null for one group while other groups have lists, since each ServiceItemBean
         * holds its own reference.
         */
        private List<ServiceDataBean> serviceData;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ServiceDataBean> getServiceData() {
            return serviceData;
        }

        public void setServiceData(List<ServiceDataBean> serviceData) {
            this.serviceData = serviceData;
        }

        public static class ServiceDataBean {
            private int id;
            private String name;
            private String desc_img;
            /**
             * The price is held as text, so sorting or summing needs parsing first, for example
             * new BigDecimal(price); compared as strings, "12.5" sorts before "9".
             */
            private String private_price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc_img() {
                return desc_img;
            }

            public void setDesc_img(String desc_img) {
                this.desc_img = desc_img;
            }

            public String getPrivate_price() {
                return private_price;
            }

            public void setPrivate_price(String private_price) {
                this.private_price = private_price;
            }
        }
    }
}
