package com.braleren.xhm.websocket;

import com.zhangke.websocket.WebSocketSetting;

/**
 * The app's WebSocket connection (see WebSocketHandler): the websocket library's manager.
 */
public class WebSocketManager extends com.zhangke.websocket.WebSocketManager {

    public WebSocketManager(WebSocketSetting setting) {
        super(setting);
    }
}
