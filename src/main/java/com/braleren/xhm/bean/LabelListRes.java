/*
 * Wraps a list of titled groups in a success/code/msg envelope. Each group holds LabelItemBean
 * entries, and each entry carries LabelValuesBean options, giving three nested levels. Beside the
 * response data, the outer class holds selectedValueMap, which this class never fills or reads
 * itself. The group and item classes implement Serializable while LabelListRes and DataBean do
 * not, so a single group or item can be serialized but the whole response cannot.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** 人群标签 */
public class LabelListRes {
    private boolean success;
    private String code;
    private String msg;
    private DataBean data;
    /**
     * Null until setSelectedValueMap is called. The getter returns the same map object, so changes
     * made through it are seen by every holder of this response. A HashMap keeps one entry per
     * key, so a second put with the same Integer replaces the earlier item.
     */
    private HashMap<Integer, DataBean.LabelGroupBean.LabelItemBean> selectedValueMap;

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

    public HashMap<Integer, DataBean.LabelGroupBean.LabelItemBean> getSelectedValueMap() {
        return selectedValueMap;
    }

    public void setSelectedValueMap(HashMap<Integer, DataBean.LabelGroupBean.LabelItemBean> selectedValueMap) {
        this.selectedValueMap = selectedValueMap;
    }

    public static class DataBean {
        private List<LabelGroupBean> list;

        public List<LabelGroupBean> getList() {
            return list;
        }

        public void setList(List<LabelGroupBean> list) {
            this.list = list;
        }

        /**
         * Static nested, so serializing a group does not drag in a DataBean or LabelListRes
         * instance. No serialVersionUID is declared, so the runtime derives one from the class
         * shape, and changing its fields makes copies serialized earlier unreadable.
         */
        public static class LabelGroupBean implements Serializable {
            private String groupTitle;
            private List<LabelItemBean> labelList;

            public String getGroupTitle() {
                return groupTitle;
            }

            public void setGroupTitle(String groupTitle) {
                this.groupTitle = groupTitle;
            }

            public List<LabelItemBean> getLabelList() {
                return labelList;
            }

            public void setLabelList(List<LabelItemBean> labelList) {
                this.labelList = labelList;
            }

            public static class LabelItemBean implements Serializable {
                private int id;
                private int type;
                private String labelName;
                private String labelTitle;
                /**
                 * Both flags default to false and are read through getSelected and getFocused
                 * rather than is-prefixed methods; JavaBeans accepts get for booleans, so the
                 * property names are still selected and focused.
                 */
                private boolean selected;
                private boolean focused;
                /**
                 * The element type LabelValuesBean is Serializable, so an item with values
                 * serializes as long as the List implementation held here is serializable too.
                 */
                private List<LabelValuesBean> values;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getLabelName() {
                    return labelName;
                }

                public void setLabelName(String labelName) {
                    this.labelName = labelName;
                }

                public String getLabelTitle() {
                    return labelTitle;
                }

                public void setLabelTitle(String labelTitle) {
                    this.labelTitle = labelTitle;
                }

                public boolean getSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public boolean getFocused() {
                    return focused;
                }

                public void setFocused(boolean focused) {
                    this.focused = focused;
                }

                public List<LabelValuesBean> getValues() {
                    return values;
                }

                public void setValues(List<LabelValuesBean> values) {
                    this.values = values;
                }
            }
        }
    }
}
