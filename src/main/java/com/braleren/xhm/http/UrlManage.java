/*
 * Declares an empty public class with no fields or methods.
 */
package com.braleren.xhm.http;

public class UrlManage {
}
