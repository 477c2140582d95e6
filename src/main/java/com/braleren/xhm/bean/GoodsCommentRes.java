/*
 * Holds a success flag, code and msg, with a data block that carries a total and a rows list of
 * comment items. Each CommentItem has a numeric id, the commenter's username, a creation time kept
 * as text, and two free-text fields, evaluate and remark. The beans only hold values, and no
 * method parses the time or checks the counts.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 商品评价 */
public class GoodsCommentRes {
    private boolean success;
    private String code;
    private String msg;
    private CommentBean data;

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

    public CommentBean getData() {
        return data;
    }

    public void setData(CommentBean data) {
        this.data = data;
    }

    public static class CommentBean {
        /**
         * An int that reads 0 when never set, the same value an empty result gives; nothing here
         * keeps it equal to rows.size().
         */
        private int total;
        private List<CommentItem> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CommentItem> getRows() {
            return rows;
        }

        public void setRows(List<CommentItem> rows) {
            this.rows = rows;
        }

        public static class CommentItem {
            /**
             * Unlike the String ids in the other item beans, this id is an int, so a missing id
             * reads as 0.
             */
            private int id;
            private String username;
            /**
             * Kept as text in whatever format it arrives in, so comparing two times needs parsing
             * first.
             */
            private String create_time;
            private String evaluate;
            private String remark;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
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
        }
    }
}
