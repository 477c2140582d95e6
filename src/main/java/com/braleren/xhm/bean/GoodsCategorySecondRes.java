/*
 * Holds a success flag, code and msg beside a data list that forms a two-level category tree. Each
 * TowCategory node carries its id, its name and a threeCategory list of ThreeCategoryBean leaves,
 * and those leaves hold only an id and a name. The classes only store what their setters receive,
 * and no method validates, copies or derives a value.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 商品二、三级分类 */
public class GoodsCategorySecondRes {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData is called, so code walking the tree should check this list and each
     * node's threeCategory list before iterating.
     */
    private List<TowCategory> data;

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

    public List<TowCategory> getData() {
        return data;
    }

    public void setData(List<TowCategory> data) {
        this.data = data;
    }

    public static class TowCategory {
        private String id;
        private String name;
        /**
         * The tree ends at these leaves, because ThreeCategoryBean has no child list of its own.
         */
        private List<ThreeCategoryBean> threeCategory;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ThreeCategoryBean> getThreeCategory() {
            return threeCategory;
        }

        public void setThreeCategory(List<ThreeCategoryBean> threeCategory) {
            this.threeCategory = threeCategory;
        }

        public static class ThreeCategoryBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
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
}
