/*
 * Keeps one static WebSocketManager and an optional network receiver shared across the process.
 * init creates the manager only on its first call; later calls return the same one and ignore
 * their setting. destoryWebSocket destroys the manager, so the next init builds a fresh one.
 * registerNetworkChangedReceiver adds one receiver on the application context that, once the
 * network is connected, reconnects the manager if its setting allows and it is not connected;
 * unReceiver removes it.
 */
package com.braleren.xhm.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braleren.xhm.utils.LogUtil;
import com.zhangke.websocket.WebSocketSetting;

/**
 * Holds the app's one WebSocket connection: init builds it from a setting, getDefault gives it
 * (null before init and after destoryWebSocket). With registerNetworkChangedReceiver, a
 * connection whose setting asks for it is reconnected when the network comes back.
 */
public class WebSocketHandler {

    /**
     * Written only under the class lock and read without it in getDefault and in the receiver.
     */
    private static WebSocketManager defaultManager;
    private static BroadcastReceiver networkReceiver;

    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager == null) {
            defaultManager = new WebSocketManager(setting);
        }
        return defaultManager;
    }

    public static WebSocketManager getDefault() {
        return defaultManager;
    }

    /** Drops the connection and the instance. */
    public static synchronized void destoryWebSocket() {
        if (defaultManager != null) {
            defaultManager.destroy();
            defaultManager = null;
        }
    }

    public static synchronized void registerNetworkChangedReceiver(Context context) {
        // A repeat registration is skipped, so at most one receiver exists until unReceiver.
        if (networkReceiver != null) return;
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                // Read once into a local so the checks and reconnect use the same instance even if
                // destoryWebSocket clears the field meanwhile.
                WebSocketManager manager = defaultManager;
                if (info != null && info.isConnected() && manager != null && manager.getSetting() != null
                        && manager.getSetting().reconnectWithNetworkChanged() && !manager.isConnect()) {
                    manager.reconnect();
                }
            }
        };
        // Registered on the application context so it outlives the caller's context, and
        // unReceiver unregisters from that same application context.
        context.getApplicationContext().registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized void unReceiver(Context context) {
        if (networkReceiver == null) return;
        // Unregistering a receiver that is not registered throws. The error is logged and the
        // field is cleared anyway, so a later registration can proceed.
        try {
            context.getApplicationContext().unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            LogUtil.log("WebSocketHandler", e.toString());
        }
        networkReceiver = null;
    }
}
