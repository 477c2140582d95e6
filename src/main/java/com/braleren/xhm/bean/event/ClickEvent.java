/*
 * Event type with no fields; its class alone carries the signal.
 */
package com.braleren.xhm.bean.event;

public class ClickEvent {
}
