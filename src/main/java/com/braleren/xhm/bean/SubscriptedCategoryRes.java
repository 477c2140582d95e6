/*
 * Carries a reply envelope with success and msg, and no code field, around a CategoryBean that
 * holds three separate lists. There is one list per level, and each list holds beans with a single
 * vtext string. The three lists are independent: nothing links an entry of one level to an entry
 * of another. Any of the lists may be null when never set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * The goods categories subscribed to, by level.
 */
public class SubscriptedCategoryRes {
    private boolean success;
    private String msg;
    private CategoryBean data;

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

    public CategoryBean getData() {
        return data;
    }

    public void setData(CategoryBean data) {
        this.data = data;
    }

    public static class CategoryBean {
        /**
         * The three level lists use three distinct bean types with identical content. Code that
         * treats all levels alike must handle each type on its own or copy vtext out first.
         */
        private List<ProdhOneListBean> prodh_one_list;
        private List<ProdhTwoListBean> prodh_two_list;
        private List<ProdhThreeListBean> prodh_three_list;

        public List<ProdhOneListBean> getProdh_one_list() {
            return prodh_one_list;
        }

        public void setProdh_one_list(List<ProdhOneListBean> prodh_one_list) {
            this.prodh_one_list = prodh_one_list;
        }

        public List<ProdhTwoListBean> getProdh_two_list() {
            return prodh_two_list;
        }

        public void setProdh_two_list(List<ProdhTwoListBean> prodh_two_list) {
            this.prodh_two_list = prodh_two_list;
        }

        public List<ProdhThreeListBean> getProdh_three_list() {
            return prodh_three_list;
        }

        public void setProdh_three_list(List<ProdhThreeListBean> prodh_three_list) {
            this.prodh_three_list = prodh_three_list;
        }

        /**
         * ProdhTwoListBean and ProdhThreeListBean repeat this shape but share no type with it. A
         * ProdhOneListBean therefore cannot be put into the level-two or level-three list, and
         * each vtext is null until set.
         */
        public static class ProdhOneListBean {
            private String vtext;

            public String getVtext() {
                return vtext;
            }

            public void setVtext(String vtext) {
                this.vtext = vtext;
            }
        }

        public static class ProdhTwoListBean {
            private String vtext;

            public String getVtext() {
                return vtext;
            }

            public void setVtext(String vtext) {
                this.vtext = vtext;
            }
        }

        public static class ProdhThreeListBean {
            private String vtext;

            public String getVtext() {
                return vtext;
            }

            public void setVtext(String vtext) {
                this.vtext = vtext;
            }
        }
    }
}
