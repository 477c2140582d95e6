/*
 * Event type with no fields; receiving an instance is itself the signal.
 */
package com.braleren.xhm.bean.event;

public class UpdateOrderListEvent {
}
