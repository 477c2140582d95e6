/*
 * Wraps one message record in a success/code/msg envelope. The inner NewMsgBean holds the
 * message's id, type, title, content, order_sn and create_time, and every accessor passes its
 * field through unchanged.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

/** 最新消息 */
public class NewMsgRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * A single object rather than a list, and null while unset.
     */
    private NewMsgBean data;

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

    public NewMsgBean getData() {
        return data;
    }

    public void setData(NewMsgBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable while the outer class does not, so this bean can be written by Java
     * serialization on its own. With no serialVersionUID declared, adding or removing a field
     * changes the computed one, and older serialized forms then fail to read.
     */
    public static class NewMsgBean implements Serializable {
        private int id;
        /**
         * Accepts any int and reads 0 when never set.
         */
        private int type;
        private String title;
        private String content;
        private String order_sn;
        private String create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
