/*
 * Holds one reply for the comment list of a service. The success flag and msg wrap a DataBean
 * whose total and rows describe one page of ServiceCommentBean entries. Each entry keeps an id,
 * the commenter's username, an evaluate value, a remark and create_time, all held as given. The
 * classes only store and return values; nothing checks or converts them, and fields never set stay
 * null or 0.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * A page of comments on a service.
 */
public class ServiceCommentRes {
    private boolean success;
    private String msg;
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
         * A count held apart from rows: rows.size() can be smaller, and entries beyond the current
         * page are visible only through this number.
         */
        private int total;
        private List<ServiceCommentBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ServiceCommentBean> getRows() {
            return rows;
        }

        public void setRows(List<ServiceCommentBean> rows) {
            this.rows = rows;
        }

        public static class ServiceCommentBean {
            private int id;
            private String username;
            /**
             * Held as text, with no parsing or range check anywhere in this class.
             */
            private String evaluate;
            private String remark;
            /**
             * A String, not a parsed time, so sorting entries by it compares text; that matches
             * time order only when every value uses the same fixed-width format.
             */
            private String create_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public void setEvaluate(String evaluate) {
                this.evaluate = evaluate;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
