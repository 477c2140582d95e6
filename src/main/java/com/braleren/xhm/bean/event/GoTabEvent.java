/*
 * Event object carrying a tab position index in a public, mutable field.
 */
package com.braleren.xhm.bean.event;

public class GoTabEvent {
   public int position;

    public GoTabEvent(int position) {
        this.position = position;
    }
}
