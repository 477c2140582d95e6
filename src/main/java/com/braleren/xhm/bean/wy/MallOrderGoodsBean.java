/*
 * Holds one ordered goods line: its ordered count, name and description, backNum, a current back
 * count and a selection flag. getCurrentBackNum fills the current count lazily, as goodsNum minus
 * backNum, whenever it reads zero.
 */
package com.braleren.xhm.bean.wy;

import java.io.Serializable;

/**
 * 订单中的  商品
 */
public class MallOrderGoodsBean implements Serializable {
    private int goodsNum;
    private String goodsName;////商品名字
    private String goodsDesc;//属性
    private int backNum;//退货数量
    private int currentBackNum;//退货数量
    private boolean isSelect;

    /**
     * The only constructor takes backNum, so goodsNum stays 0 until setGoodsNum runs.
     */
    public MallOrderGoodsBean(int backNum) {
        this.backNum = backNum;
    }

    public int getCurrentBackNum() {
        // Zero means not yet set. For example, goodsNum 5 and backNum 2 make the first call store
        // and return 3. An explicit 0 is overwritten on the next read. If goodsNum is still 0 and
        // backNum is 2, it stores -2, and that value sticks because it is nonzero, so set goodsNum
        // before the first read.
        if (currentBackNum ==0){
            currentBackNum=  goodsNum-backNum;
        }
        return currentBackNum;
    }

    public void setCurrentBackNum(int currentBackNum) {
        this.currentBackNum = currentBackNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getBackNum() {
        return backNum;
    }

    public void setBackNum(int backNum) {
        this.backNum = backNum;
    }
}
