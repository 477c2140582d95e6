/*
 * Holds a three-level category tree. Each CategoryBean has a name and Data2Bean children, and each
 * of those has a name and Data3Bean leaves that carry only a name. The levels are separate static
 * types, so the types, not the data, fix the depth at three.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Goods categories in three levels. */
public class CategoryDataRes {
    private boolean success;
    private String msg;
    private List<CategoryBean> data;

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

    public List<CategoryBean> getData() {
        return data;
    }

    public void setData(List<CategoryBean> data) {
        this.data = data;
    }

    public static class CategoryBean {
        private String name;
        /**
         * Any level's list may be null rather than empty, so a walk down data, data2 and data3
         * must check each list before iterating.
         */
        private List<Data2Bean> data2;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Data2Bean> getData2() {
            return data2;
        }

        public void setData2(List<Data2Bean> data2) {
            this.data2 = data2;
        }

        public static class Data2Bean {
            private String name;
            private List<Data3Bean> data3;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Data3Bean> getData3() {
                return data3;
            }

            public void setData3(List<Data3Bean> data3) {
                this.data3 = data3;
            }

            /**
             * A leaf type with no child list, so nothing below the third level can be held.
             */
            public static class Data3Bean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
