// Stand-in for WebSocketDemo (com.zhangke.websocket, not served by any registry), handing on to OkHttp's WebSocket: only the members this app calls.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One WebSocket connection over OkHttp, made from a WebSocketSetting. start() connects; a failed
 * connection is retried up to the setting's reconnect frequency (2 s apart). Events go to the
 * listeners on the main thread. The app's websocket.WebSocketHandler hands its calls on to this.
 */
public class WebSocketManager {
    private static final long RETRY_DELAY_MS = 2000;
    private final WebSocketSetting setting;
    private final OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<SimpleListener> listeners = new ArrayList<>();
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private boolean destroyed;
    private int retries;
    private final Runnable retry = new Runnable() {
        @Override
        public void run() {
            if (!destroyed && webSocket == null) connect();
        }
    };

    public WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(setting.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .pingInterval(setting.getConnectionLostTimeout(), TimeUnit.SECONDS)
                .build();
    }

    public WebSocketSetting getSetting() {
        return setting;
    }

    public void addListener(SimpleListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(SimpleListener listener) {
        listeners.remove(listener);
    }

    /** Connects, unless connected or connecting already. */
    public void start() {
        if (destroyed || webSocket != null) return;
        retries = 0;
        connect();
    }

    public boolean isConnect() {
        return connected;
    }

    /** Connects again when not connected. */
    public void reconnect() {
        if (destroyed || connected) return;
        if (webSocket != null) webSocket.cancel();
        webSocket = null;
        retries = 0;
        connect();
    }

    public void send(String text) {
        WebSocket socket = webSocket;
        if (!connected || socket == null) {
            dispatchSendError(new ErrorResponse(ErrorResponse.ERROR_NO_CONNECT, null, text));
        } else if (!socket.send(text)) {
            dispatchSendError(new ErrorResponse(ErrorResponse.ERROR_SEND_FAILED, null, text));
        }
    }

    /** Closes the connection (normal closure); the listeners hear onDisconnect. */
    public void disConnect() {
        WebSocket socket = webSocket;
        webSocket = null;
        main.removeCallbacks(retry);
        if (socket != null) {
            socket.close(1000, "disconnect");
        }
        if (connected) {
            connected = false;
            dispatch(new Event() {
                @Override
                public void on(SimpleListener listener) {
                    listener.onDisconnect();
                }
            });
        }
    }

    /** Disconnects for good and forgets the listeners. */
    public void destroy() {
        destroyed = true;
        disConnect();
        listeners.clear();
    }

    private void connect() {
        Request request = new Request.Builder().url(setting.getConnectUrl()).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                if (socket != webSocket) return;
                connected = true;
                retries = 0;
                dispatch(new Event() {
                    @Override
                    public void on(SimpleListener listener) {
                        listener.onConnected();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket socket, final String text) {
                if (socket != webSocket) return;
                dispatch(new Event() {
                    @Override
                    public void on(SimpleListener listener) {
                        listener.onMessage(text, null);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket socket, final ByteString bytes) {
                if (socket != webSocket) return;
                dispatch(new Event() {
                    @Override
                    public void on(SimpleListener listener) {
                        listener.onMessage(bytes.asByteBuffer(), null);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                onLost(socket);
            }

            @Override
            public void onFailure(WebSocket socket, final Throwable t, Response response) {
                if (socket != webSocket) return;
                boolean wasConnected = connected;
                onLost(socket);
                if (!wasConnected) {
                    dispatch(new Event() {
                        @Override
                        public void on(SimpleListener listener) {
                            listener.onConnectFailed(t);
                        }
                    });
                    retryLater();
                }
            }
        });
    }

    private void onLost(WebSocket socket) {
        if (socket != webSocket) return;
        webSocket = null;
        if (connected) {
            connected = false;
            dispatch(new Event() {
                @Override
                public void on(SimpleListener listener) {
                    listener.onDisconnect();
                }
            });
        }
    }

    private void retryLater() {
        if (destroyed || retries >= setting.getReconnectFrequency()) return;
        retries++;
        main.postDelayed(retry, RETRY_DELAY_MS);
    }

    private void dispatchSendError(final ErrorResponse error) {
        dispatch(new Event() {
            @Override
            public void on(SimpleListener listener) {
                listener.onSendDataError(error);
            }
        });
    }

    private interface Event {
        void on(SimpleListener listener);
    }

    private void dispatch(final Event event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (SimpleListener listener : new ArrayList<>(listeners)) event.on(listener);
            }
        });
    }
}
