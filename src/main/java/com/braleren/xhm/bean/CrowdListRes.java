/*
 * Holds a success flag, a code, a message and a DataBean with a pageCount and a list of ListBean
 * crowds. Each ListBean also carries a selected boolean that starts false and changes only through
 * setSelected, so a screen can mark chosen rows on the same objects it shows.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** One page of crowds (member groups) for marketing. */
public class CrowdListRes {
    private boolean success;
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int that defaults to 0 when unset; the list size is not checked against it.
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
         * Only ListBean implements Serializable here, not DataBean, so a single crowd can be
         * serialized but the page wrapper cannot.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String name;
            private String flag;
            private String refresh;
            private String number;
            /** 1 enabled */
            private int state;
            private boolean selected;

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

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getRefresh() {
                return refresh;
            }

            public void setRefresh(String refresh) {
                this.refresh = refresh;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * selected is not transient, so serializing a ListBean carries the current selection
             * along with it.
             */
            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
