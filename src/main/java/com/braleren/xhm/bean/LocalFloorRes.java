/*
 * Holds the response for a floor-level sales summary: a status envelope (success flag, code,
 * message) wrapping a DataBean payload. DataBean carries three DataEntity snapshots (day, week,
 * month), two period-label strings, a brand count and a warning text. DataEntity holds the
 * per-period figures. Every class is a Serializable holder with plain getters and setters and no
 * logic, so data only flows in through the setters and out through the getters.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

public class LocalFloorRes implements Serializable {
    /**
     * success : true
     * code : 900
     * msg : 成功
     * data : {"week":{"grossProfit":"611810.10","volume":"63202000.00","memberCount":"24441","bagRate":"1.00","grossProfitMargin":"0.9679","saleAmount":"65306.00","passengerFlow":"104","unitPrice":"627.94","salNumber":"104"},"month":{"grossProfit":"15122930.90","volume":"1744952000.00","memberCount":"24441","bagRate":"1.00","grossProfitMargin":"0.8669","saleAmount":"1958863.00","passengerFlow":"3120","unitPrice":"627.94","salNumber":"3120"},"day":{"grossProfit":"702614.70","volume":"75593000.00","memberCount":"24441","bagRate":"0.97","grossProfitMargin":"0.9296","saleAmount":"84198.00","passengerFlow":"134","unitPrice":"627.94","salNumber":"134"},"brand_count":46}
     */

    private boolean success;
    /**
     * The code is kept as text, so the sample's 900 must be compared as a string, e.g.
     * "900".equals(getCode()), not as a number.
     */
    private String code;
    private String msg;
    /**
     * This stays null until setData is called, so callers should check getData() for null before
     * reading week, month or day.
     */
    private DataBean data;

    /**
     * success is a primitive, so it reads false until it is set; an unset flag looks the same as a
     * reported failure.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Field and setter names follow the keys of the sample payload above, including snake_case
     * names such as brand_count, week_date and month_date; renaming a field or accessor breaks
     * that match.
     */
    public static class DataBean implements Serializable {
        /**
         * week : {"grossProfit":"611810.10","volume":"63202000.00","memberCount":"24441","bagRate":"1.00","grossProfitMargin":"0.9679","saleAmount":"65306.00","passengerFlow":"104","unitPrice":"627.94","salNumber":"104"}
         * month : {"grossProfit":"15122930.90","volume":"1744952000.00","memberCount":"24441","bagRate":"1.00","grossProfitMargin":"0.8669","saleAmount":"1958863.00","passengerFlow":"3120","unitPrice":"627.94","salNumber":"3120"}
         * day : {"grossProfit":"702614.70","volume":"75593000.00","memberCount":"24441","bagRate":"0.97","grossProfitMargin":"0.9296","saleAmount":"84198.00","passengerFlow":"134","unitPrice":"627.94","salNumber":"134"}
         * brand_count : 46
         */

        private DataEntity week;
        private DataEntity month;
        private DataEntity day;
        /**
         * week_date and month_date do not appear in the sample and are stored as given, with no
         * date parsing or checking; each is null until set.
         */
        private String week_date;
        private String month_date;
        /**
         * As an int this reads 0 when it was never set, which cannot be told apart from a real
         * count of zero.
         */
        private int brand_count;

        public String getWarn() {
            return warn;
        }

        public void setWarn(String warn) {
            this.warn = warn;
        }

        /**
         * warn is not in the sample payload and stays null until setWarn is called.
         */
        private String warn;

        public void setWeek(DataEntity week) {
            this.week = week;
        }

        public void setWeek_date(String week_date) {
            this.week_date = week_date;
        }

        public void setMonth(DataEntity month) {
            this.month = month;
        }

        public void setMonth_date(String month_date) {
            this.month_date = month_date;
        }

        public void setBrand_count(int brand_count) {
            this.brand_count = brand_count;
        }

        public void setDay(DataEntity day) {
            this.day = day;
        }

        public DataEntity getWeek() {
            return week;
        }

        public String getWeek_date() {
            return week_date;
        }

        public DataEntity getMonth() {
            return month;
        }

        public String getMonth_date() {
            return month_date;
        }

        public int getBrand_count() {
            return brand_count;
        }

        public DataEntity getDay() {
            return day;
        }

        /**
         * The same type serves the day, week and month snapshots, so all three periods carry the
         * same nine figures.
         */
        public static class DataEntity implements Serializable {
            /**
             * grossProfit : 611810.10
             * volume : 63202000.00
             * memberCount : 24441
             * bagRate : 1.00
             * grossProfitMargin : 0.9679
             * saleAmount : 65306.00
             * passengerFlow : 104
             * unitPrice : 627.94
             * salNumber : 104
             */

            private String grossProfit;
            /**
             * Every figure is held as a String even when it is numeric, such as "63202000.00", so
             * callers must parse it themselves; nothing here checks for empty, null or non-numeric
             * text.
             */
            private String volume;
            private String memberCount;
            private String bagRate;
            /**
             * In the sample this is a fraction string such as "0.9679", not a percentage, so it
             * must be multiplied by 100 to show 96.79%.
             */
            private String grossProfitMargin;
            private String saleAmount;
            private String passengerFlow;
            private String unitPrice;
            /**
             * In the sample salNumber matches passengerFlow for each period, but nothing here
             * links the two fields; each is set on its own.
             */
            private String salNumber;

            public void setGrossProfit(String grossProfit) {
                this.grossProfit = grossProfit;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public void setMemberCount(String memberCount) {
                this.memberCount = memberCount;
            }

            public void setBagRate(String bagRate) {
                this.bagRate = bagRate;
            }

            public void setGrossProfitMargin(String grossProfitMargin) {
                this.grossProfitMargin = grossProfitMargin;
            }

            public void setSaleAmount(String saleAmount) {
                this.saleAmount = saleAmount;
            }

            public void setPassengerFlow(String passengerFlow) {
                this.passengerFlow = passengerFlow;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setSalNumber(String salNumber) {
                this.salNumber = salNumber;
            }

            public String getGrossProfit() {
                return grossProfit;
            }

            public String getVolume() {
                return volume;
            }

            public String getMemberCount() {
                return memberCount;
            }

            public String getBagRate() {
                return bagRate;
            }

            public String getGrossProfitMargin() {
                return grossProfitMargin;
            }

            public String getSaleAmount() {
                return saleAmount;
            }

            public String getPassengerFlow() {
                return passengerFlow;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getSalNumber() {
                return salNumber;
            }
        }
    }
}
