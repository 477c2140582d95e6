/*
 * Models a task-progress response as a nested tree of plain beans. The outer object carries
 * success, code and msg beside one DataEntity. DataEntity splits into a current snapshot
 * (NowEntity), a HistoryEntity with one year, one month and a list of days, and a
 * YesteryearHistoryEntity with one year and one month. No class computes anything: each getter
 * returns the stored reference and each setter overwrites it, so callers share any nested object
 * or list they pass in. Unset object fields read as null, and unset primitive fields read as 0,
 * 0.0 or false.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * 任务进度
 */

public class TaskProcessRes {

    /**
     * success is a primitive boolean, so a response object that was never filled reports false
     * rather than null, while code and msg stay null.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * data may be null, and no level below it has a default instance, so a caller reaching into
     * getData().getNow() or getHistory() must check each level.
     */
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * None of the three nested objects is created here, so a new DataEntity starts with now,
     * history and yesteryearHistory all null and user_type at 0.
     */
    public static class DataEntity {

        /**
         * user_type is an int with no range check, so a stored 0 cannot be told apart from a field
         * that was never set.
         */
        private int user_type;
        private String shoppe;
        private String title;
        private NowEntity now;
        private HistoryEntity history;
        private YesteryearHistoryEntity yesteryearHistory;

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShoppe() {
            return shoppe;
        }

        public void setShoppe(String shoppe) {
            this.shoppe = shoppe;
        }

        public NowEntity getNow() {
            return now;
        }

        public void setNow(NowEntity now) {
            this.now = now;
        }

        public HistoryEntity getHistory() {
            return history;
        }

        public void setHistory(HistoryEntity history) {
            this.history = history;
        }

        public YesteryearHistoryEntity getYesteryearHistory() {
            return yesteryearHistory;
        }

        public void setYesteryearHistory(YesteryearHistoryEntity yesteryearHistory) {
            this.yesteryearHistory = yesteryearHistory;
        }

        /**
         * time is a long here, while the history classes keep time as a String, so code moving a
         * value between them must convert it.
         */
        public static class NowEntity {

            private long time;
            /**
             * sales_task, sales_task_android and sales_task_test are three separate strings.
             * Nothing here chooses between them or keeps them equal, so a reader must pick the one
             * it needs and may find the others null.
             */
            private String sales_task;
            private String sales_task_android;
            private String sales_task_test;
            /**
             * completion_rate and saleAmount are kept as text, not numbers. Any arithmetic or
             * comparison on them needs parsing by the caller, which must handle null and
             * non-numeric input.
             */
            private String completion_rate;
            private String saleAmount;
            /**
             * warning_ratio is a primitive double, so an absent value reads as 0.0. warning_time
             * is a separate String, and the two are not checked against each other.
             */
            private double warning_ratio;
            private String warning_time;

            public String getWarning_time() {
                return warning_time;
            }

            public void setWarning_time(String warning_time) {
                this.warning_time = warning_time;
            }

            public double getWarning_ratio() {
                return warning_ratio;
            }

            public void setWarning_ratio(double warning_ratio) {
                this.warning_ratio = warning_ratio;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getSaleAmount() {
                return saleAmount;
            }

            public void setSaleAmount(String saleAmount) {
                this.saleAmount = saleAmount;
            }

            public String getSales_task() {
                return sales_task;
            }

            public void setSales_task(String sales_task) {
                this.sales_task = sales_task;
            }

            public String getCompletion_rate() {
                return completion_rate;
            }

            public void setCompletion_rate(String completion_rate) {
                this.completion_rate = completion_rate;
            }

            public String getSales_task_android() {
                return sales_task_android;
            }

            public void setSales_task_android(String sales_task_android) {
                this.sales_task_android = sales_task_android;
            }

            public String getSales_task_test() {
                return sales_task_test;
            }

            public void setSales_task_test(String sales_task_test) {
                this.sales_task_test = sales_task_test;
            }
        }

        /**
         * Pairs one YearEntity and one MonthEntity with a list of DayEntity. The list is stored
         * and returned as the same reference, so adding to the result of getDay changes this
         * object.
         */
        public static class HistoryEntity {
            private YearEntity year;
            private MonthEntity month;
            private List<DayEntity> day;

            public YearEntity getYear() {
                return year;
            }

            public void setYear(YearEntity year) {
                this.year = year;
            }

            public MonthEntity getMonth() {
                return month;
            }

            public void setMonth(MonthEntity month) {
                this.month = month;
            }

            public List<DayEntity> getDay() {
                return day;
            }

            /**
             * Passing null clears the days. An empty list and null are distinct states, and a
             * reader must handle both.
             */
            public void setDay(List<DayEntity> day) {
                this.day = day;
            }

            /**
             * YearEntity matches MonthEntity field for field, except that its comparison child is
             * a YearToyearEntity. The two classes are distinct types, so one cannot be assigned
             * where the other is expected.
             */
            public static class YearEntity {

                private String time;
                private String sales_task;
                private String completion_rate;
                private String saleAmount;
                private YearToyearEntity yearToyear;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getSales_task() {
                    return sales_task;
                }

                public void setSales_task(String sales_task) {
                    this.sales_task = sales_task;
                }

                public String getCompletion_rate() {
                    return completion_rate;
                }

                public void setCompletion_rate(String completion_rate) {
                    this.completion_rate = completion_rate;
                }

                public String getSaleAmount() {
                    return saleAmount;
                }

                public void setSaleAmount(String saleAmount) {
                    this.saleAmount = saleAmount;
                }

                public YearToyearEntity getYearToyear() {
                    return yearToyear;
                }

                public void setYearToyear(YearToyearEntity yearToyear) {
                    this.yearToyear = yearToyear;
                }

                /**
                 * Holds a rate and a saleroom string for the year comparison. It has the same two
                 * fields as MonthTomonthEntity but is a separate nested type.
                 */
                public static class YearToyearEntity {

                    private String rate;
                    private String saleroom;

                    public String getSaleroom() {
                        return saleroom;
                    }

                    public void setSaleroom(String saleroom) {
                        this.saleroom = saleroom;
                    }

                    public String getRate() {
                        return rate;
                    }

                    public void setRate(String rate) {
                        this.rate = rate;
                    }
                }
            }

            /**
             * Has the same four string fields as YearEntity. monthTomonth may be null when not
             * set, independently of the other fields.
             */
            public static class MonthEntity {

                private String time;
                private String sales_task;
                private String completion_rate;
                private String saleAmount;
                private MonthTomonthEntity monthTomonth;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getSales_task() {
                    return sales_task;
                }

                public void setSales_task(String sales_task) {
                    this.sales_task = sales_task;
                }

                public String getCompletion_rate() {
                    return completion_rate;
                }

                public void setCompletion_rate(String completion_rate) {
                    this.completion_rate = completion_rate;
                }

                public String getSaleAmount() {
                    return saleAmount;
                }

                public void setSaleAmount(String saleAmount) {
                    this.saleAmount = saleAmount;
                }

                public MonthTomonthEntity getMonthTomonth() {
                    return monthTomonth;
                }

                public void setMonthTomonth(MonthTomonthEntity monthTomonth) {
                    this.monthTomonth = monthTomonth;
                }

                /**
                 * Same shape as YearToyearEntity; both values are text and are not parsed here.
                 */
                public static class MonthTomonthEntity {

                    private String rate;
                    private String saleroom;

                    public String getSaleroom() {
                        return saleroom;
                    }

                    public void setSaleroom(String saleroom) {
                        this.saleroom = saleroom;
                    }

                    public String getRate() {
                        return rate;
                    }

                    public void setRate(String rate) {
                        this.rate = rate;
                    }
                }
            }

            /**
             * One entry of the day list; all four fields are strings, including time.
             */
            public static class DayEntity {

                private String sales_task;
                private String completion_rate;
                private String saleAmount;
                private String time;

                /**
                 * Declaring this four-argument constructor means the class has no no-argument
                 * constructor. Every DayEntity must therefore be built with all four values in the
                 * order sales_task, completion_rate, saleAmount, time. Because all four are
                 * Strings, the compiler will not catch two arguments that are swapped.
                 */
                public DayEntity(String sales_task, String completion_rate, String saleAmount, String time) {
                    this.sales_task = sales_task;
                    this.completion_rate = completion_rate;
                    this.saleAmount = saleAmount;
                    this.time = time;
                }

                public String getSales_task() {
                    return sales_task;
                }

                public void setSales_task(String sales_task) {
                    this.sales_task = sales_task;
                }

                public String getCompletion_rate() {
                    return completion_rate;
                }

                public void setCompletion_rate(String completion_rate) {
                    this.completion_rate = completion_rate;
                }

                public String getSaleAmount() {
                    return saleAmount;
                }

                public void setSaleAmount(String saleAmount) {
                    this.saleAmount = saleAmount;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }

        /**
         * Holds a year and a month but, unlike HistoryEntity, has no day list, and its entries
         * have no rate and saleroom child.
         */
        public static class YesteryearHistoryEntity {
            private YearEntityX year;
            private MonthEntityX month;

            public YearEntityX getYear() {
                return year;
            }

            public void setYear(YearEntityX year) {
                this.year = year;
            }

            public MonthEntityX getMonth() {
                return month;
            }

            public void setMonth(MonthEntityX month) {
                this.month = month;
            }

            /**
             * YearEntityX differs from YearEntity in that sales_task is a long, not a String, and
             * it has no comparison child. Copying a sales_task from YearEntity into this class
             * needs a parse, and an unset value here reads as 0.
             */
            public static class YearEntityX {

                private String time;
                private long sales_task;
                private String completion_rate;
                private String saleAmount;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public long getSales_task() {
                    return sales_task;
                }

                public void setSales_task(long sales_task) {
                    this.sales_task = sales_task;
                }

                public String getCompletion_rate() {
                    return completion_rate;
                }

                public void setCompletion_rate(String completion_rate) {
                    this.completion_rate = completion_rate;
                }

                public String getSaleAmount() {
                    return saleAmount;
                }

                public void setSaleAmount(String saleAmount) {
                    this.saleAmount = saleAmount;
                }
            }

            /**
             * Same shape as YearEntityX, with sales_task again a long that defaults to 0, so a
             * stored 0 and an absent value look the same.
             */
            public static class MonthEntityX {

                private String time;
                private long sales_task;
                private String completion_rate;
                private String saleAmount;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public long getSales_task() {
                    return sales_task;
                }

                public void setSales_task(long sales_task) {
                    this.sales_task = sales_task;
                }

                public String getCompletion_rate() {
                    return completion_rate;
                }

                public void setCompletion_rate(String completion_rate) {
                    this.completion_rate = completion_rate;
                }

                public String getSaleAmount() {
                    return saleAmount;
                }

                public void setSaleAmount(String saleAmount) {
                    this.saleAmount = saleAmount;
                }
            }
        }
    }
}
