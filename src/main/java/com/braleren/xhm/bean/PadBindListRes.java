/*
 * Lists PAD cash-register terminals: code and msg wrap a list of DataBean entries, each with
 * terminal id, name, number, MAC address and bind_status, all passed through unchanged.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** PAD 收银机列表 */
public class PadBindListRes {
    /**
     * There is no success flag here, so the outcome is read from code and msg.
     */
    private String code;
    private String msg;
    /**
     * Null when unset, so check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String terminal_id;
        private String terminal_name;
        private String terminal_no;
        /**
         * Free text with no format check, so 00:11:22:33:44:55 and any other spelling are stored
         * alike.
         */
        private String mac_addr;
        /**
         * An int that reads 0 when unset, so an absent status looks the same as a literal 0.
         */
        private int bind_status;

        public String getTerminal_id() {
            return terminal_id;
        }

        public void setTerminal_id(String terminal_id) {
            this.terminal_id = terminal_id;
        }

        public String getTerminal_name() {
            return terminal_name;
        }

        public void setTerminal_name(String terminal_name) {
            this.terminal_name = terminal_name;
        }

        public String getTerminal_no() {
            return terminal_no;
        }

        public void setTerminal_no(String terminal_no) {
            this.terminal_no = terminal_no;
        }

        public String getMac_addr() {
            return mac_addr;
        }

        public void setMac_addr(String mac_addr) {
            this.mac_addr = mac_addr;
        }

        public int getBind_status() {
            return bind_status;
        }

        public void setBind_status(int bind_status) {
            this.bind_status = bind_status;
        }
    }
}
