/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.braleren.xhm.adapter;

public class LogAdapter {
}
