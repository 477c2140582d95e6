/*
 * Models a message list response. The success, code and message envelope carries a data part with
 * a total count and a row list, each row being one message. Only the row class is Serializable, so
 * a single message can be serialized on its own, while the list and the envelope cannot.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** 消息列表 */
public class MsgListRes {
    private boolean success;
    private String code;
    private String msg;
    private MsgListBean data;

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

    public MsgListBean getData() {
        return data;
    }

    public void setData(MsgListBean data) {
        this.data = data;
    }

    public static class MsgListBean {
        /**
         * total is an int kept apart from rows, and nothing here keeps it equal to rows.size().
         */
        private int total;
        private List<MsgBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<MsgBean> getRows() {
            return rows;
        }

        public void setRows(List<MsgBean> rows) {
            this.rows = rows;
        }

        public static class MsgBean implements Serializable {
            /**
             * An unset id reads as 0, which cannot be told apart from a real id of 0.
             */
            private int id;
            private String title;
            private String content;
            private String create_time;
            private String real_name;
            private String avatar;
            /**
             * is_read is an int rather than a boolean, so any value can be stored; nothing limits
             * it to 0 or 1.
             */
            private int is_read;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getIs_read() {
                return is_read;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }
        }
    }
}
