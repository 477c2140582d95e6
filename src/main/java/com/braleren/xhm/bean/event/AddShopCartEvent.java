/*
 * Carries one cart operation: whether to add or delete, the item's text fields and count, the
 * target size, and three points for the animation path. Each int[] point setter stores the array
 * and also builds a PointF from it at that moment, and the PointF fields can be set only through
 * those setters. Every field except type keeps its default until set: null for strings, arrays and
 * PointFs, and 0 for the ints.
 */
package com.braleren.xhm.bean.event;

import android.graphics.PointF;

/**
 * 快速收银加购事件：加购的商品与飞入购物车动画的起点、控制点、终点（窗口坐标）。
 */
public class AddShopCartEvent {

    /**
     * Fixed by the constructor but replaceable through setType.
     */
    public enum OptType {
        ADD, DELETE
    }

    private OptType type;
    private String msg;
    private String barcode;
    private String code;
    private String price;
    private int number;
    private int targetWidth;
    private int targetHeight;
    /**
     * Kept by reference; setting a point later changes what the getter returns, but the matching
     * PointF field keeps its earlier value.
     */
    private int[] startPoint;
    private int[] controllPoint;
    private int[] endPoint;
    /**
     * Each stays null until its int[] setter runs, so reading one before that returns null.
     */
    private PointF startPointF;
    private PointF controllPointF;
    private PointF endPointF;

    public AddShopCartEvent(OptType type) {
        this.type = type;
    }

    public OptType getType() {
        return type;
    }

    public void setType(OptType type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    public int[] getStartPoint() {
        return startPoint;
    }

    /** Also sets startPointF from the first two entries (x, y). */
    public void setStartPoint(int[] startPoint) {
        this.startPoint = startPoint;
        // A null array throws NullPointerException and one shorter than two entries throws
        // ArrayIndexOutOfBoundsException; for example {120, 340} gives the PointF (120.0, 340.0).
        this.startPointF = new PointF(startPoint[0], startPoint[1]);
    }

    public int[] getControllPoint() {
        return controllPoint;
    }

    /** Also sets controllPointF from the first two entries (x, y). */
    public void setControllPoint(int[] controllPoint) {
        this.controllPoint = controllPoint;
        this.controllPointF = new PointF(controllPoint[0], controllPoint[1]);
    }

    public int[] getEndPoint() {
        return endPoint;
    }

    /** Also sets endPointF from the first two entries (x, y). */
    public void setEndPoint(int[] endPoint) {
        this.endPoint = endPoint;
        this.endPointF = new PointF(endPoint[0], endPoint[1]);
    }

    public PointF getStartPointF() {
        return startPointF;
    }

    public PointF getControllPointF() {
        return controllPointF;
    }

    public PointF getEndPointF() {
        return endPointF;
    }
}
