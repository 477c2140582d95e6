/*
 * Groups suppliers under one letter: letter is the group key and list holds that group's supplier
 * number and name pairs. The list is null until set.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** 供应商列表（按首字母分组） */
public class MallSupplierResponseBean {
    private String letter;
    private List<ListBean> list;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only this entry type is Serializable. The outer group is not, so an entry can be serialized
     * alone, but a whole group throws NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private String supplier_no;
        private String supplier_name;

        public String getSupplier_no() {
            return supplier_no;
        }

        public void setSupplier_no(String supplier_no) {
            this.supplier_no = supplier_no;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }
    }
}
