/*
 * Carries a success flag, a message and a list of entries, one per person, each with a name, an
 * avatar, a text content and three integer scores; nothing here computes or checks anything, so
 * every value is whatever was last set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * The people who did a task, to be rated.
 */
public class TaskerInfoRes {
    private boolean success;
    private String msg;
    /**
     * Null until setData is called; the list is stored and returned as the same reference, not
     * copied.
     */
    private List<TaskerBean> data;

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

    public List<TaskerBean> getData() {
        return data;
    }

    public void setData(List<TaskerBean> data) {
        this.data = data;
    }

    /**
     * Unlike the staff entries in TaskStaffRes, this nested class does not implement Serializable
     * and has no id field.
     */
    public static class TaskerBean {
        private String real_name;
        private String avatar;
        private String content;
        /**
         * The three scores are plain ints with no range check; each reads 0 until set, so a score
         * of 0 and a score that was never set look the same.
         */
        private int evaluate_1;
        private int evaluate_2;
        private int evaluate_3;

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getEvaluate_1() {
            return evaluate_1;
        }

        public void setEvaluate_1(int evaluate_1) {
            this.evaluate_1 = evaluate_1;
        }

        public int getEvaluate_2() {
            return evaluate_2;
        }

        public void setEvaluate_2(int evaluate_2) {
            this.evaluate_2 = evaluate_2;
        }

        public int getEvaluate_3() {
            return evaluate_3;
        }

        public void setEvaluate_3(int evaluate_3) {
            this.evaluate_3 = evaluate_3;
        }
    }
}
