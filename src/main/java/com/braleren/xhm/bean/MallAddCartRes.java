/*
 * Holds a status string and three int counters with no success flag or envelope. Each int reads 0
 * when never set, so an unset counter cannot be told apart from a real zero.
 */
package com.braleren.xhm.bean;

/** 加入购物车结果 */
public class MallAddCartRes {
    private String status;
    private int count;
    private int stock;
    private int number;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
