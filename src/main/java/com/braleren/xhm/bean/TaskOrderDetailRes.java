package com.braleren.xhm.bean;

/**
 * The same answer as ServiceOrderDetailRes (v3.ServiceOrders/orderDetails), under the name the
 * task screens use; TaskOrderDetailRes.OrderDetailBean and its nested beans are those of
 * ServiceOrderDetailRes.
 */
public class TaskOrderDetailRes extends ServiceOrderDetailRes {
}
