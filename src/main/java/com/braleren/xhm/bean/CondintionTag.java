/*
 * Mutable holder of a title string and a selected flag, which defaults to false.
 */
package com.braleren.xhm.bean;

public class CondintionTag {

    public String title;
    public boolean selected;

}
