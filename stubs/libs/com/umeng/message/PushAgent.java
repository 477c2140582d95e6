// Stand-in for the Umeng push SDK (the only served version, 6.0.1, keeps setDebugMode private, and its push service
// can not run here): only the members this app calls. No push service is reached: register reports failure.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private boolean debug;
    private boolean enabled = true;
    private UHandler messageHandler;
    private UHandler notificationClickHandler;
    private Class<?> pushIntentServiceClass;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    public UHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }

    public UHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setPushIntentServiceClass(Class<?> cls) {
        pushIntentServiceClass = cls;
    }

    /** No push service is installed here, so registration always fails and no device token is handed out. */
    public void register(IUmengRegisterCallback callback) {
        if (callback != null) callback.onFailure("-1", "push service not available");
    }

    public String getRegistrationId() {
        return "";
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        if (callback != null) callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        if (callback != null) callback.onSuccess();
    }

    public void onAppStart() {
    }
}
