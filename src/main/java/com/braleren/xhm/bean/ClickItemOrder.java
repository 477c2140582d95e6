/*
 * Single-method callback interface taking an int state; implementers decide its meaning.
 */
package com.braleren.xhm.bean;

public interface ClickItemOrder {
    void clickItem(int state);
}
