/*
 * Holds a supplier's number and name; the no-argument constructor leaves both null, and the class
 * is Serializable with only String fields.
 */
package com.braleren.xhm.views.fitup.bean;

import java.io.Serializable;

/**
 * A supplier of the fit-up module.
 */
public class SuppliesBean implements Serializable {
    private String supplier_no;
    private String supplier_name;

    public SuppliesBean() {
    }

    /**
     * Arguments go number first, then name. Swapping them still compiles but stores each value in
     * the wrong field.
     */
    public SuppliesBean(String supplier_no, String supplier_name) {
        this.supplier_no = supplier_no;
        this.supplier_name = supplier_name;
    }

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
