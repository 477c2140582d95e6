/*
 * Defines an empty class with no fields, so instances carry no data.
 */
package com.braleren.xhm.bean.event

class DateChangeEvent {

}
