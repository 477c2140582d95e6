/*
 * Holds an int type, a bill id string and a nested data object of four strings: id, title, content
 * and order_mode. Each stays null or 0 until set.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

/** 推送消息的 custom 字段 */
public class MsgCustom implements Serializable {
    /**
     * type is a raw int code with no meaning assigned here; it reads as 0 when unset.
     */
    private int type;
    private String bill_id;
    private DataBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested class also implements Serializable. Without that, serializing a MsgCustom whose
     * data is non-null would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String content;
        private String order_mode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getOrder_mode() {
            return order_mode;
        }

        public void setOrder_mode(String order_mode) {
            this.order_mode = order_mode;
        }
    }
}
