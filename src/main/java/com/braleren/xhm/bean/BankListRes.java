/*
 * Holds the reply listing the user's bank cards: success, msg and a list of BankBean entries, each
 * with id, bankname, cardnum, cardtype and is_default. The accessors only store and return values,
 * with no validation.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** The user's bank cards. */
public class BankListRes {
    private boolean success;
    private String msg;
    private List<BankBean> data;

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

    public List<BankBean> getData() {
        return data;
    }

    public void setData(List<BankBean> data) {
        this.data = data;
    }

    /**
     * One card entry. Nothing here ensures that exactly one card in the list has is_default set to
     * 1; the list may have none or several.
     */
    public static class BankBean {
        private int id;
        private String bankname;
        private String cardnum;
        private String cardtype;
        /** 1 the default card */
        private int is_default;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getCardnum() {
            return cardnum;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }

        public String getCardtype() {
            return cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public int getIs_default() {
            return is_default;
        }

        /**
         * Stores any int as given, so values other than 1 are not rejected; a card whose flag was
         * never set reads as 0.
         */
        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
