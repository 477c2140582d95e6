/*
 * Holds one page of SMS credit records. success, code and msg wrap a DataBean of pageCount and
 * ListBean rows, each with a title, creation time, message count and type. All members are plain
 * fields with getters and setters, and no sign is applied to items here.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** One page of SMS top-ups and uses. */
public class ChargeRecordListRes {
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
         * Counts pages rather than rows and is independent of list.size(). An unset value reads 0.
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

        public static class ListBean {
            private String title;
            /**
             * create_time is text, with no format enforced.
             */
            private String create_time;
            /** number of messages */
            private int items;
            /** 2 a use (counted negative) */
            private int type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            /**
             * Returns items unsigned, as stored. For a type 2 record of 50 messages it returns 50,
             * so the caller must apply the negative sign.
             */
            public int getItems() {
                return items;
            }

            public void setItems(int items) {
                this.items = items;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
