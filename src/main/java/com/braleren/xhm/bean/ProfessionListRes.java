/*
 * Wraps a success flag, code and message around a list of ProfessionBean entries, each with an id,
 * a name and a selection flag. Each entry implements PickString by returning its name, so code
 * that takes a PickString gets the name as its display text.
 */
package com.braleren.xhm.bean;

import com.braleren.xhm.widget.wheelpicker.widget.PickString;

import java.io.Serializable;
import java.util.List;

/** 职业列表 */
public class ProfessionListRes {
    private boolean success;
    private String code;
    private String msg;
    private List<ProfessionBean> data;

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

    public List<ProfessionBean> getData() {
        return data;
    }

    public void setData(List<ProfessionBean> data) {
        this.data = data;
    }

    /**
     * Serializable with only String and boolean fields, so a single entry can be written through
     * Java serialization as it is.
     */
    public static class ProfessionBean implements Serializable, PickString {
        private String id;
        private String name;
        /**
         * The accessor pair is getIsSelected and setIsSelected, not isSelected; the flag starts
         * false.
         */
        private boolean isSelected;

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

        public boolean getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * Returns name unchanged, so a null name gives a null display name.
         */
        @Override
        public String pickDisplayName() {
            return name;
        }
    }
}
