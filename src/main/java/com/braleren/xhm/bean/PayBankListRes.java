/*
 * Returns receiving bank accounts as a list of BankData inside a success/code/msg envelope. Each
 * BankData carries id, account_name, account_number and brand_branch, passed through unchanged.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** 收款银行账户 */
public class PayBankListRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null when unset, so iterate only after a null check.
     */
    private List<BankData> data;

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

    public List<BankData> getData() {
        return data;
    }

    public void setData(List<BankData> data) {
        this.data = data;
    }

    /**
     * Serializable, unlike its outer class, so a single account can be written with Java
     * serialization. No serialVersionUID is declared, so changing the fields changes the computed
     * one and breaks reading older serialized forms.
     */
    public static class BankData implements Serializable {
        private int id;
        private String account_name;
        /**
         * Kept as a string, which preserves leading zeros and long digit runs that an int or long
         * could lose.
         */
        private String account_number;
        private String brand_branch;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public String getBrand_branch() {
            return brand_branch;
        }

        public void setBrand_branch(String brand_branch) {
            this.brand_branch = brand_branch;
        }
    }
}
