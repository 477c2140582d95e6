/*
 * Holds a response listing per-month bill summaries. A success, code and msg envelope wraps a
 * DataEntity whose only content is a list of YearMonthEntity rows. Each row stores its amounts as
 * strings, plus two booleans, selected and isCurrentItem, that nothing here derives from the
 * amounts.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class SettleServiceDateRes {

    private boolean success;
    private String code;
    private String msg;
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

    public static class DataEntity {
        /**
         * Null until setYearMonth is called. The getter returns the same list, so flags changed on
         * its rows stay on those rows.
         */
        private List<YearMonthEntity> yearMonth;

        public List<YearMonthEntity> getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(List<YearMonthEntity> yearMonth) {
            this.yearMonth = yearMonth;
        }

        public static class YearMonthEntity {

            private String bill_month;
            /**
             * The amounts and the percentage are Strings, so arithmetic or sorting by value needs
             * parsing first. Compared as strings, "100" sorts before "20".
             */
            private String amount;
            private String unpaid_amount;
            private String unpaid_amount_PCT;
            /**
             * An int rather than a boolean, so it can hold any value. Nothing here ties it to
             * unpaid_amount.
             */
            private int is_unpaid;
            private boolean selected;
            /**
             * The accessor pair isCurrentItem/setCurrentItem names the property currentItem while
             * the field is isCurrentItem, so matching by field name and matching by accessor name
             * see different keys.
             */
            private boolean isCurrentItem;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isCurrentItem() {
                return isCurrentItem;
            }

            /**
             * Assigns without this. because the parameter is named currentItem and does not shadow
             * the field.
             */
            public void setCurrentItem(boolean currentItem) {
                isCurrentItem = currentItem;
            }

            public String getBill_month() {
                return bill_month;
            }

            public void setBill_month(String bill_month) {
                this.bill_month = bill_month;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getUnpaid_amount() {
                return unpaid_amount;
            }

            public void setUnpaid_amount(String unpaid_amount) {
                this.unpaid_amount = unpaid_amount;
            }

            public String getUnpaid_amount_PCT() {
                return unpaid_amount_PCT;
            }

            public void setUnpaid_amount_PCT(String unpaid_amount_PCT) {
                this.unpaid_amount_PCT = unpaid_amount_PCT;
            }

            public int getIs_unpaid() {
                return is_unpaid;
            }

            public void setIs_unpaid(int is_unpaid) {
                this.is_unpaid = is_unpaid;
            }
        }
    }
}
