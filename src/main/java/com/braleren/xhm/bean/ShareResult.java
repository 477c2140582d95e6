/*
 * Carries one boolean outcome; the no-argument constructor leaves it false until setSuccess is
 * called.
 */
package com.braleren.xhm.bean;

/**
 * Event: how a share ended.
 */
public class ShareResult {
    private boolean success;

    public ShareResult() {
    }

    public ShareResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
