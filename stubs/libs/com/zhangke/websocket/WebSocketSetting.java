// Stand-in for WebSocketDemo (com.zhangke.websocket, not served by any registry), handing on to OkHttp's WebSocket: only the members this app calls.
package com.zhangke.websocket;

/** Where and how a WebSocketManager connects. */
public class WebSocketSetting {
    private String connectUrl;
    private int connectTimeout = 10 * 1000;
    private int connectionLostTimeout = 60;
    private int reconnectFrequency = 5;
    private boolean reconnectWithNetworkChanged;

    /** The ws:// or wss:// address (required). */
    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public String getConnectUrl() {
        return connectUrl;
    }

    /** Connect timeout in milliseconds. */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /** Heartbeat (ping) interval in seconds; 0 for none. */
    public void setConnectionLostTimeout(int connectionLostTimeout) {
        this.connectionLostTimeout = connectionLostTimeout;
    }

    public int getConnectionLostTimeout() {
        return connectionLostTimeout;
    }

    /** How many times a failed connection is retried before giving up. */
    public void setReconnectFrequency(int reconnectFrequency) {
        this.reconnectFrequency = reconnectFrequency;
    }

    public int getReconnectFrequency() {
        return reconnectFrequency;
    }

    public void setReconnectWithNetworkChanged(boolean reconnectWithNetworkChanged) {
        this.reconnectWithNetworkChanged = reconnectWithNetworkChanged;
    }

    public boolean reconnectWithNetworkChanged() {
        return reconnectWithNetworkChanged;
    }
}
