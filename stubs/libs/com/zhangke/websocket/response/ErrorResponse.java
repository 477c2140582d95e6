// Stand-in for WebSocketDemo (com.zhangke.websocket, not served by any registry), handing on to OkHttp's WebSocket: only the members this app calls.
package com.zhangke.websocket.response;

/** A message that could not be sent, and why. */
public class ErrorResponse {
    /** The socket is not connected. */
    public static final int ERROR_NO_CONNECT = 0;
    /** The socket refused the message (closing, or its queue is full). */
    public static final int ERROR_SEND_FAILED = 1;

    private int errorCode;
    private Throwable cause;
    private String requestData;

    public ErrorResponse(int errorCode, Throwable cause, String requestData) {
        this.errorCode = errorCode;
        this.cause = cause;
        this.requestData = requestData;
    }

    /** Drops the references this response holds. */
    public void release() {
        cause = null;
        requestData = null;
    }

    @Override
    public String toString() {
        return "ErrorResponse{errorCode=" + errorCode + ", cause=" + cause + ", requestData=" + requestData + "}";
    }
}
