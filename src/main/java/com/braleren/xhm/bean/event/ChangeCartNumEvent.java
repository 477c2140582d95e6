/*
 * Event object carrying a single cart count in a public, mutable field.
 */
package com.braleren.xhm.bean.event;

public class ChangeCartNumEvent {
    public int num;

    public ChangeCartNumEvent(int num) {
        this.num = num;
    }
}
