/*
 * Models one attribute as an id, a name and an ArrayList of ValuesBean entries, and each value has
 * its own id, name and two boolean flags, checked and button_gray. Both levels implement
 * Serializable, so an attribute serializes together with its values.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods attribute (for example colour) and its values.
 */
public class SpecialAttrValuesBean implements Serializable {
    private String attr_id;
    private String attr_name;
    /**
     * Declared as ArrayList rather than List, so setValues accepts only an ArrayList; ArrayList is
     * itself Serializable, which keeps the outer object serializable.
     */
    private ArrayList<ValuesBean> values;

    public String getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public ArrayList<ValuesBean> getValues() {
        return values;
    }

    public void setValues(ArrayList<ValuesBean> values) {
        this.values = values;
    }

    /**
     * Must stay Serializable: serializing a SpecialAttrValuesBean writes every ValuesBean in
     * values, and a non-serializable element would throw NotSerializableException.
     */
    public static class ValuesBean implements Serializable {
        private String value_id;
        private String value_name;
        /**
         * checked and button_gray are independent and both start false; this class does not stop a
         * value from being both checked and gray.
         */
        private boolean checked;
        private boolean button_gray;

        public String getValue_id() {
            return value_id;
        }

        public void setValue_id(String value_id) {
            this.value_id = value_id;
        }

        public String getValue_name() {
            return value_name;
        }

        public void setValue_name(String value_name) {
            this.value_name = value_name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isButton_gray() {
            return button_gray;
        }

        public void setButton_gray(boolean button_gray) {
            this.button_gray = button_gray;
        }
    }
}
