/*
 * Unchecked exception whose getMessage always returns a fixed re-login prompt.
 */
package com.braleren.xhm.http;

public class InvalidTokenException extends RuntimeException {

    @Override
    public String getMessage() {
        return "无效的Token，请重新登录";
    }
}
