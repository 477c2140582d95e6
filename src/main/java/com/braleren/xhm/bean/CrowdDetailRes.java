/*
 * Holds a success flag, a code, a message and one DataBean that describes a crowd: text fields, a
 * String state, an isUse flag, and a list of LabelDataBean groups. Each group has a title and a
 * list of LabelBean entries, and each entry pairs a label title with its string values. DataBean
 * and both label classes implement Serializable, so the whole crowd tree can be written out,
 * provided every list it holds is itself serializable.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** One crowd (member group) with the labels that define it. */
public class CrowdDetailRes {
    private boolean success;
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * None of the three Serializable classes declares a serialVersionUID, so the JVM derives one
     * from the class shape; changing a field changes that id and makes previously serialized
     * objects unreadable.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String flag;
        private String number;
        private String refresh;
        /** "1" enabled */
        private String state;
        /** in use by an activity */
        private boolean isUse;
        /**
         * Each entry is one label group, kept in the order the list was set; the field is null
         * until set.
         */
        private List<LabelDataBean> labelData;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRefresh() {
            return refresh;
        }

        public void setRefresh(String refresh) {
            this.refresh = refresh;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public boolean isUse() {
            return isUse;
        }

        public void setUse(boolean isUse) {
            this.isUse = isUse;
        }

        public List<LabelDataBean> getLabelData() {
            return labelData;
        }

        public void setLabelData(List<LabelDataBean> labelData) {
            this.labelData = labelData;
        }

        public static class LabelDataBean implements Serializable {
            private String groupTitle;
            private List<LabelBean> labelList;

            public List<LabelBean> getLabelList() {
                return labelList;
            }

            public void setLabelList(List<LabelBean> labelList) {
                this.labelList = labelList;
            }

            public static class LabelBean implements Serializable {
                private String labelTitle;
                /**
                 * A plain list of Strings: a label with several values keeps them all in list
                 * order, and duplicates are not removed.
                 */
                private List<String> values;

                public String getLabelTitle() {
                    return labelTitle;
                }

                public void setLabelTitle(String labelTitle) {
                    this.labelTitle = labelTitle;
                }

                public List<String> getValues() {
                    return values;
                }

                public void setValues(List<String> values) {
                    this.values = values;
                }
            }

            public String getGroupTitle() {
                return groupTitle;
            }

            public void setGroupTitle(String groupTitle) {
                this.groupTitle = groupTitle;
            }
        }
    }
}
