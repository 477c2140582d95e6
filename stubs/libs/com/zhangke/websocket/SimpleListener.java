// Stand-in for WebSocketDemo (com.zhangke.websocket, not served by any registry), handing on to OkHttp's WebSocket: only the members this app calls.
package com.zhangke.websocket;

import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

/** Events of a WebSocketManager, delivered on the main thread; override the ones wanted. */
public abstract class SimpleListener {
    public void onConnected() {
    }

    public void onConnectFailed(Throwable e) {
    }

    public void onDisconnect() {
    }

    public void onSendDataError(ErrorResponse errorResponse) {
    }

    public <T> void onMessage(String message, T data) {
    }

    public <T> void onMessage(ByteBuffer bytes, T data) {
    }
}
