/*
 * Declares an empty type with no fields, methods or state.
 */
package com.braleren.xhm.views.fitup.bean;

public class PaidSettingBean {
}
