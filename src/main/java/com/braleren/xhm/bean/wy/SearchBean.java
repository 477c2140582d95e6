/*
 * Declares an empty type with no fields or methods.
 */
package com.braleren.xhm.bean.wy;

public class SearchBean {
}
