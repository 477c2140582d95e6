/*
 * Describes a list row whose viewType is meant to hold one of the four TYPE_ constants. The row
 * also holds store and bz strings, a MallOrderBackBean and a list of path strings. Nothing here
 * links viewType to which of those fields is filled, so readers pick fields by checking viewType
 * themselves.
 */
package com.braleren.xhm.bean.wy;

import com.braleren.xhm.bean.MallOrderBackBean;

import java.util.ArrayList;

public class MallBackItemBean {
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_BZ = 2;
    public static final int TYPE_UPLOAD = 3;
    private String store;//门店
    private String bz;//备注
    /**
     * Defaults to 0, which equals TYPE_HEAD, so a row whose type is never set reads as a head row.
     */
    private int viewType;
    private MallOrderBackBean mallOrderBean;//商品对象
     /**
      * Starts as an empty list, so getPathList returns null only after setPathList(null). The
      * getter hands out this same list, so callers can add paths to it directly.
      */
     private ArrayList<String> pathList = new ArrayList<>();

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setPathList(ArrayList<String> pathList) {
        this.pathList = pathList;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public MallOrderBackBean getMallOrderBean() {
        return mallOrderBean;
    }

    public void setMallOrderBean(MallOrderBackBean mallOrderBean) {
        this.mallOrderBean = mallOrderBean;
    }

    /**
     * Static getters exist for the goods, bz and upload types only; TYPE_HEAD is read from its
     * constant.
     */
    public static int getTypeGoods() {
        return TYPE_GOODS;
    }

    public static int getTypeBz() {
        return TYPE_BZ;
    }

    public static int getTypeUpload() {
        return TYPE_UPLOAD;
    }
}
