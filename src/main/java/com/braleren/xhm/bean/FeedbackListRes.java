/*
 * Wraps a success flag and message around a DataBean with a page count and a list of feedback
 * entries. Each entry holds its text, creation time, image list, reply text and time, and a status
 * code. pageCount is stored as given and this class keeps no current page, so whoever requests
 * pages has to track it.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** One page of the user's feedback and the replies. */
public class FeedbackListRes {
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
        /**
         * Primitive int, so it reads 0 when never set.
         */
        private int pageCount;
        private List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * An int id, so an unset entry reads 0.
             */
            private int id;
            private String content;
            private String create_time;
            /**
             * A list of strings per entry that stays null when no value was set, so callers must
             * check it before iterating.
             */
            private List<String> image;
            /**
             * Both reply fields stay null until set, and that is the only way this class shows an
             * entry with no reply.
             */
            private String reply_content;
            private String reply_time;
            /** 1 marked solved */
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getReply_time() {
                return reply_time;
            }

            public void setReply_time(String reply_time) {
                this.reply_time = reply_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
