/*
 * Wraps a reply envelope (success, code, msg) around a data object whose list holds one entry per
 * subscribable service. Each entry carries an id, a service number, price strings, a title and a
 * default flag. A caller reaches an entry through getData(), then getList(), then each ListEntity.
 * Either step may return null when the value was never set, since nothing here fills in defaults.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * The data services that can be subscribed to, with their prices.
 */
public class SubscribeServiceRes {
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
         * list is null, not empty, until setList is called, so check for null before iterating.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            private int id;
            private String service_no;
            /**
             * price, oprice and sheng are kept as String, so any sum or comparison must parse them
             * first. As text, "10.00" sorts before "9.90" because '1' comes before '9'.
             */
            private String price;
            private String oprice;
            private String sheng;
            private String timesTitle;
            /**
             * is_default is a primitive boolean, so it reads false when never set. Its getter
             * takes the boolean form isIs_default.
             */
            private boolean is_default;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getService_no() {
                return service_no;
            }

            public void setService_no(String service_no) {
                this.service_no = service_no;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOprice() {
                return oprice;
            }

            public void setOprice(String oprice) {
                this.oprice = oprice;
            }

            public String getSheng() {
                return sheng;
            }

            public void setSheng(String sheng) {
                this.sheng = sheng;
            }

            public String getTimesTitle() {
                return timesTitle;
            }

            public void setTimesTitle(String timesTitle) {
                this.timesTitle = timesTitle;
            }

            public boolean isIs_default() {
                return is_default;
            }

            public void setIs_default(boolean is_default) {
                this.is_default = is_default;
            }
        }
    }
}
