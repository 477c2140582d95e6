/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.braleren.xhm.bean;

public class DataServiceOrderDetailRes {
}
