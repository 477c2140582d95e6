package com.braleren.xhm.utils;

/**
 * Whether the app runs normally or was closed (its process may live on after the user left with
 * the back key): BaseActivity sends the user through the start again when it reads
 * STATUS_FORCE_KILLED.
 */
public class AppStatusManager {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 2;

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int appStatus = STATUS_NORMAL;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
