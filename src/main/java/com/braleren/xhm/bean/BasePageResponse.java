/*
 * Generic paged reply: code and msg sit beside a PageInfo holding the page number, pageCount and
 * the list of T for that page. It has no success flag, so the outcome can only be read from code
 * and msg. Nothing here checks that page does not exceed pageCount or that the list is non-empty.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Answer of the back end whose data is one page of T: data.list, data.page, data.pageCount.
 */
public class BasePageResponse<T> {
    private String code;
    private String msg;
    private PageInfo<T> data;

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

    public PageInfo<T> getData() {
        return data;
    }

    public void setData(PageInfo<T> data) {
        this.data = data;
    }

    /**
     * Declares its own type parameter T, separate from the outer one; BasePageResponse<T> binds
     * the two through its PageInfo<T> data field.
     */
    public static class PageInfo<T> {
        private int page;
        private int pageCount;
        private List<T> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }
    }
}
