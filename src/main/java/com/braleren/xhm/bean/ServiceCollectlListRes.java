/*
 * Holds one reply for the collected-services list. A success flag and a message wrap a DataBean,
 * which carries a total count and the rows of one page. Each row is a ServiceCollectionBean with
 * the service's id, name, image, price and group, plus one boolean, editSelected, that is not part
 * of the service's own details. All members are plain getters and setters with no checks, so any
 * field never set keeps its Java default: null, 0 or false.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * A page of the services the user has collected.
 */
public class ServiceCollectlListRes {
    private boolean success;
    private String msg;
    /**
     * Null until setData is called, so code that reads getData().getRows() has to check both
     * levels for null.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored apart from rows, so nothing here makes it equal rows.size(); a page holding 10
         * rows can carry a total of 45.
         */
        private int total;
        /**
         * The getter returns this same list object, so adding or removing through getRows()
         * changes the bean itself.
         */
        private List<ServiceCollectionBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ServiceCollectionBean> getRows() {
            return rows;
        }

        public void setRows(List<ServiceCollectionBean> rows) {
            this.rows = rows;
        }

        public static class ServiceCollectionBean {
            private int service_id;
            private String name;
            private String desc_img;
            private String private_price;
            private int group_id;
            private String group_name;
            /**
             * Starts false on every new instance and is read back unchanged by isEditSelected
             * until setEditSelected changes it.
             */
            private boolean editSelected;

            public int getService_id() {
                return service_id;
            }

            public void setService_id(int service_id) {
                this.service_id = service_id;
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

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public boolean isEditSelected() {
                return editSelected;
            }

            public void setEditSelected(boolean editSelected) {
                this.editSelected = editSelected;
            }
        }
    }
}
