/*
 * Callback contract for a typed result, or an error code and message, plus completion.
 */
package com.braleren.xhm.http;

public interface IApiCallback<T> {
    void onSuccess(T t);
    void onFailure(int errorCode, String msg);
    void onCompleted();
}
