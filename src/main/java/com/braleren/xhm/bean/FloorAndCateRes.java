/*
 * Wraps a success flag and message around a DataBean holding floor and category names as plain
 * strings, plus two FilterBean lists that pair each name with a selected flag. The string lists
 * and the FilterBean lists are separate fields, so changing one does not update the other, and
 * only the FilterBean lists can record selection. All four lists stay null until set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Floors and categories to filter brands by. */
public class FloorAndCateRes {
    private boolean success;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> floorList;
        private List<String> cateList;
        /** built by the presenter from floorList */
        private List<FilterBean> floorFilterList;
        /** built by the presenter from cateList */
        private List<FilterBean> cateFilterList;

        public List<String> getFloorList() {
            return floorList;
        }

        public void setFloorList(List<String> floorList) {
            this.floorList = floorList;
        }

        public List<String> getCateList() {
            return cateList;
        }

        public void setCateList(List<String> cateList) {
            this.cateList = cateList;
        }

        public List<FilterBean> getFloorFilterList() {
            return floorFilterList;
        }

        public void setFloorFilterList(List<FilterBean> floorFilterList) {
            this.floorFilterList = floorFilterList;
        }

        public List<FilterBean> getCateFilterList() {
            return cateFilterList;
        }

        public void setCateFilterList(List<FilterBean> cateFilterList) {
            this.cateFilterList = cateFilterList;
        }

        public static class FilterBean {
            /**
             * Holds either a floor or a category name depending on which list the bean sits in;
             * the bean itself does not record which.
             */
            private String filter;
            /**
             * Defaults to false, and its getter is isSelected, unlike the getSelected and
             * getSelect accessors elsewhere in these beans.
             */
            private boolean selected;

            public String getFilter() {
                return filter;
            }

            public void setFilter(String filter) {
                this.filter = filter;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
