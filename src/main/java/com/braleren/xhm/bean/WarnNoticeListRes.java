/*
 * Holds one page of warning messages in three levels. DataBean has a total count and a list of
 * RowsEntity. Each RowsEntity pairs a day string with its list of MsgEntity, and each MsgEntity
 * carries five String fields. No paging or grouping is done here; the shape only holds whatever
 * grouping was set.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * A page of warning messages, grouped by day.
 */
public class WarnNoticeListRes {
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
         * total is an int kept apart from rows, so it can differ from the number of messages held;
         * for example, total may be 25 while rows holds two days of 10 messages each, and nothing
         * here keeps the two in step.
         */
        private int total;
        private List<RowsEntity> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public static class RowsEntity {
            private String day;
            /**
             * Named data like the top-level field, so one message is reached as
             * getData().getRows().get(i).getData().get(j); either list is null until set.
             */
            private List<MsgEntity> data;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public List<MsgEntity> getData() {
                return data;
            }

            public void setData(List<MsgEntity> data) {
                this.data = data;
            }

            public static class MsgEntity {
                /**
                 * type is a String here, unlike the int type in WarnMsgDetailRes.DataEntity.
                 */
                private String type;
                private String title;
                private String content;
                private String time_day;
                /**
                 * Used as it stands: its accessors, getReportPaarameter and setReportPaarameter,
                 * keep the same spelling, and it holds a single String.
                 */
                private String reportPaarameter;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getTime_day() {
                    return time_day;
                }

                public void setTime_day(String time_day) {
                    this.time_day = time_day;
                }

                public String getReportPaarameter() {
                    return reportPaarameter;
                }

                public void setReportPaarameter(String reportPaarameter) {
                    this.reportPaarameter = reportPaarameter;
                }
            }
        }
    }
}
