/*
 * Carries a success flag, a code, a message and one version record made of a version string, a
 * content text, a url and an int is_update flag.
 */
package com.braleren.xhm.bean;

/**
 * The newest app version and whether updating is required.
 */
public class VersionRes {
    private boolean success;
    private String code;
    private String msg;
    private VersionBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public VersionBean getData() {
        return data;
    }

    public void setData(VersionBean data) {
        this.data = data;
    }

    public static class VersionBean {
        /**
         * version is a String, so comparing versions as text misorders them:
         * "1.10".compareTo("1.9") is negative.
         */
        private String version;
        private String content;
        private String url;
        /**
         * An int rather than a boolean; it reads 0 until set, and nothing here limits it to
         * particular values.
         */
        private int is_update;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_update() {
            return is_update;
        }

        public void setIs_update(int is_update) {
            this.is_update = is_update;
        }
    }
}
