/*
 * Holds a reply envelope of success and msg around a TaskBean that joins three parts: a
 * StatisticsBean of four counts, a HeadBean with a name and a begin and end time, and a list of
 * DataBean rows. A caller reaches the rows by calling getData() twice, once on the outer reply and
 * once on TaskBean, because both levels name their field data. The counts are stored as received
 * and are not worked out from the rows here.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Attendance of the service staff: counts, header and rows.
 */
public class TaskListRes {
    private boolean success;
    private String msg;
    private TaskBean data;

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

    public TaskBean getData() {
        return data;
    }

    public void setData(TaskBean data) {
        this.data = data;
    }

    public static class TaskBean {
        private StatisticsBean statistics;
        private HeadBean head;
        /**
         * This data is the row list, distinct from the outer data field that holds this TaskBean.
         * It is null until setData is called.
         */
        private List<DataBean> data;

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public void setStatistics(StatisticsBean statistics) {
            this.statistics = statistics;
        }

        public HeadBean getHead() {
            return head;
        }

        public void setHead(HeadBean head) {
            this.head = head;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * All four counts are primitive ints, so each reads 0 when never set. An all-zero
         * StatisticsBean therefore looks the same as one that was never filled.
         */
        public static class StatisticsBean {
            private int unconfirmed;
            private int absenteeism;
            private int late;
            private int delay;

            public int getUnconfirmed() {
                return unconfirmed;
            }

            public void setUnconfirmed(int unconfirmed) {
                this.unconfirmed = unconfirmed;
            }

            public int getAbsenteeism() {
                return absenteeism;
            }

            public void setAbsenteeism(int absenteeism) {
                this.absenteeism = absenteeism;
            }

            public int getLate() {
                return late;
            }

            public void setLate(int late) {
                this.late = late;
            }

            public int getDelay() {
                return delay;
            }

            public void setDelay(int delay) {
                this.delay = delay;
            }
        }

        /**
         * HeadBean and DataBean both have begin_time and end_time fields, but they are separate
         * types with separate values. Setting one does not change the other.
         */
        public static class HeadBean {
            private String name;
            private String begin_time;
            private String end_time;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }

        public static class DataBean {
            /**
             * workdate is a string held as given, and no date parsing happens here.
             */
            private String workdate;
            private String real_name;
            private String begin_time;
            private String end_time;
            /**
             * work_begin_time and work_end_time are separate from begin_time and end_time. All
             * four are plain strings with no format or order check, so comparing them needs
             * parsing first.
             */
            private String work_begin_time;
            private String work_end_time;
            /**
             * processing_status is a primitive int, read as stored. When never set it is 0, which
             * cannot be told apart from a 0 that was sent.
             */
            private int processing_status;

            public String getWorkdate() {
                return workdate;
            }

            public void setWorkdate(String workdate) {
                this.workdate = workdate;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getWork_begin_time() {
                return work_begin_time;
            }

            public void setWork_begin_time(String work_begin_time) {
                this.work_begin_time = work_begin_time;
            }

            public String getWork_end_time() {
                return work_end_time;
            }

            public void setWork_end_time(String work_end_time) {
                this.work_end_time = work_end_time;
            }

            public int getProcessing_status() {
                return processing_status;
            }

            public void setProcessing_status(int processing_status) {
                this.processing_status = processing_status;
            }
        }
    }
}
