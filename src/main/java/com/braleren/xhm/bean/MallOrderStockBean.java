/*
 * Holds four int counters (buyNum, stockNum, currentBuyNum, selectType), each 0 until set; the
 * class only stores them and never checks that a buy count stays within stockNum.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

public class MallOrderStockBean implements Serializable {
    private int buyNum;
    private int stockNum;
    private int currentBuyNum;

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    private int selectType;

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getCurrentBuyNum() {
        return currentBuyNum;
    }

    public void setCurrentBuyNum(int currentBuyNum) {
        this.currentBuyNum = currentBuyNum;
    }
}
