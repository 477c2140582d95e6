/*
 * Plain holder of one barcode choice: code, name, msg, a numeric codeType and a checked flag. All
 * are read and written through accessors that hold no logic.
 */
package com.braleren.xhm.bean;

/** One of the codes a barcode stands for; checked marks the one picked in the list. */
public class BarcodeBean {
    private String code;
    private String name;
    private String msg;
    private int codeType;
    private boolean checked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    /**
     * Named getChecked rather than isChecked even though it returns a boolean; checked starts
     * false until setChecked(true) is called.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
