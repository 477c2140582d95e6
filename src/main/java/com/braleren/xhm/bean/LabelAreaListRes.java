/*
 * Wraps a list of named groups in a success/code/msg envelope, and each group owns a list of
 * LabelValuesBean children, giving two levels. Next to its data, each group carries four booleans
 * for selection and focus. Nothing here derives isAllChildSelected or hasChildSelected from the
 * children's own flags, so those values hold only what was last set through their setters.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 区域/门店标签（两级） */
public class LabelAreaListRes {
    private boolean success;
    private String code;
    private String msg;
    private List<GroupBean> data;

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

    public List<GroupBean> getData() {
        return data;
    }

    public void setData(List<GroupBean> data) {
        this.data = data;
    }

    public static class GroupBean {
        private String name;
        private List<LabelValuesBean> children;
        /**
         * The accessors are isSelected() and setSelected, so the bean property is named "selected"
         * while the field is named isSelected, and binding by field name gives a different key
         * from binding by property name. The same split applies to isAllChildSelected, whose
         * property is "allChildSelected".
         */
        private boolean isSelected;
        private boolean foucused;
        private boolean isAllChildSelected;
        private boolean hasChildSelected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<LabelValuesBean> getChildren() {
            return children;
        }

        public void setChildren(List<LabelValuesBean> children) {
            this.children = children;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public boolean getFoucused() {
            return foucused;
        }

        public void setFoucused(boolean foucused) {
            this.foucused = foucused;
        }

        public boolean isAllChildSelected() {
            return isAllChildSelected;
        }

        public void setAllChildSelected(boolean isAllChildSelected) {
            this.isAllChildSelected = isAllChildSelected;
        }

        public boolean getHasChildSelected() {
            return hasChildSelected;
        }

        public void setHasChildSelected(boolean hasChildSelected) {
            this.hasChildSelected = hasChildSelected;
        }
    }
}
