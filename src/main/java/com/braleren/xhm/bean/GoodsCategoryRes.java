/*
 * Holds a category list response (success, code, msg, and a list of GoodsCategoryBean). The same
 * bean class doubles as an xUtils table row, so a list from the response can be saved locally
 * without copying into another type. Only the nested bean carries the table and column
 * annotations; the outer response is never mapped to a table.
 */
package com.braleren.xhm.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

public class GoodsCategoryRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null when absent; each element can be passed straight to the database as a row.
     */
    private List<GoodsCategoryBean> data;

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

    public List<GoodsCategoryBean> getData() {
        return data;
    }

    public void setData(List<GoodsCategoryBean> data) {
        this.data = data;
    }

    /** Also the local cache of the old mall's categories (xUtils DbManager). */
    @Table(name = "GoodsCategoryBean")
    public static class GoodsCategoryBean {
        /**
         * isId marks id as the primary key, and autoGen = false means the database does not assign
         * it. The server's id is therefore the key, and two categories with the same id map to one
         * row.
         */
        @Column(name = "id", isId = true, autoGen = false)
        private int id;
        /**
         * The column names are given explicitly, so renaming the Java field keeps the stored
         * column name. Changing the string changes the table's columns.
         */
        @Column(name = "name")
        private String name;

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
    }
}
