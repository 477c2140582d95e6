/*
 * Receives a success flag plus the response body or error text.
 */
package com.braleren.xhm.http;

public interface XRequestCallback {
    void callback(boolean isSuccess, String result);

}
