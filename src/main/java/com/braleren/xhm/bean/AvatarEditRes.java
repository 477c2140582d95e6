/*
 * Holds the reply to an avatar upload: success, msg, and a DataBean whose only field is the avatar
 * string. Fields are set and read without checks, so getData() returns null until setData is
 * called, and so does getAvatar() until setAvatar runs.
 */
package com.braleren.xhm.bean;

/** Uploading a new avatar: its url. */
public class AvatarEditRes {
    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
