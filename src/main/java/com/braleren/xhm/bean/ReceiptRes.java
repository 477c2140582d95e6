/*
 * Models a receipt reply: a status string and error message wrap one DataEntity. The DataEntity
 * holds shop, sale and terminal details, a creation time, a return flag, stop-car, convert-point
 * and open-invoice groups, and a list of SaledListEntity line items. Each group is a nullable
 * Integer flag, an operator name, remarks and a long time. The nested types only store values;
 * nothing computes totals from the line items or keeps the flags consistent with their times.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** 小票 */
public class ReceiptRes {
    /**
     * Status is text, not a boolean, so an outcome check has to compare strings.
     */
    private String status;
    private String errorMsg;
    /**
     * Null until set; every receipt detail sits under this one object.
     */
    private DataEntity data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Implements Serializable, as does the line type, so an instance whose saledList is a
     * serializable list can be written whole through Java serialization.
     */
    public static class DataEntity implements Serializable {
        private String shopNo;
        private String shopName;
        private String saleNo;
        private String tel;
        private String userNo;
        private String terminalNo;
        /**
         * A primitive long, so it reads 0 when never set; the class does not fix its unit.
         */
        private long createTime;
        /**
         * Integer rather than int, so null (never set) is distinct from 0; assigning a null
         * Integer to an int unboxes it and throws NullPointerException.
         */
        private Integer isReturn;
        /**
         * Opens a four-field group of flag, user name, remarks and time; the point and invoice
         * groups that follow repeat the same pattern.
         */
        private Integer isStopCar;
        private String stopCarUserName;
        private String stopRemarks;
        /**
         * A long, so an unset time reads 0 while the Integer flag before it reads null; nothing
         * links the two, so they can disagree.
         */
        private long stopCarTime;
        private Integer isConvertPoint;
        private String pointUserName;
        private String pointRemarks;
        private long convertPointTime;
        private Integer isOpenInvoice;
        private String invoiceUserName;
        private String invoiceRemarks;
        private long openInvoiceTime;
        /**
         * Kept separately from isOpenInvoice; neither flag is set from the other.
         */
        private Integer haveInvoice;
        /**
         * The line items; null until set, and an empty list is a separate possible state.
         */
        private List<SaledListEntity> saledList;

        public String getShopNo() {
            return shopNo;
        }

        public void setShopNo(String shopNo) {
            this.shopNo = shopNo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getSaleNo() {
            return saleNo;
        }

        public void setSaleNo(String saleNo) {
            this.saleNo = saleNo;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the boxed value as stored, so a caller writing int r = getIsReturn() fails when
         * the field is null.
         */
        public Integer getIsReturn() {
            return isReturn;
        }

        public void setIsReturn(Integer isReturn) {
            this.isReturn = isReturn;
        }

        public Integer getIsStopCar() {
            return isStopCar;
        }

        public void setIsStopCar(Integer isStopCar) {
            this.isStopCar = isStopCar;
        }

        public String getStopCarUserName() {
            return stopCarUserName;
        }

        public void setStopCarUserName(String stopCarUserName) {
            this.stopCarUserName = stopCarUserName;
        }

        public String getStopRemarks() {
            return stopRemarks;
        }

        public void setStopRemarks(String stopRemarks) {
            this.stopRemarks = stopRemarks;
        }

        public long getStopCarTime() {
            return stopCarTime;
        }

        public void setStopCarTime(long stopCarTime) {
            this.stopCarTime = stopCarTime;
        }

        public Integer getIsConvertPoint() {
            return isConvertPoint;
        }

        public void setIsConvertPoint(Integer isConvertPoint) {
            this.isConvertPoint = isConvertPoint;
        }

        public String getPointUserName() {
            return pointUserName;
        }

        public void setPointUserName(String pointUserName) {
            this.pointUserName = pointUserName;
        }

        public String getPointRemarks() {
            return pointRemarks;
        }

        public void setPointRemarks(String pointRemarks) {
            this.pointRemarks = pointRemarks;
        }

        public long getConvertPointTime() {
            return convertPointTime;
        }

        public void setConvertPointTime(long convertPointTime) {
            this.convertPointTime = convertPointTime;
        }

        public Integer getIsOpenInvoice() {
            return isOpenInvoice;
        }

        public void setIsOpenInvoice(Integer isOpenInvoice) {
            this.isOpenInvoice = isOpenInvoice;
        }

        public String getInvoiceUserName() {
            return invoiceUserName;
        }

        public void setInvoiceUserName(String invoiceUserName) {
            this.invoiceUserName = invoiceUserName;
        }

        public String getInvoiceRemarks() {
            return invoiceRemarks;
        }

        public void setInvoiceRemarks(String invoiceRemarks) {
            this.invoiceRemarks = invoiceRemarks;
        }

        public long getOpenInvoiceTime() {
            return openInvoiceTime;
        }

        public void setOpenInvoiceTime(long openInvoiceTime) {
            this.openInvoiceTime = openInvoiceTime;
        }

        public Integer getHaveInvoice() {
            return haveInvoice;
        }

        public void setHaveInvoice(Integer haveInvoice) {
            this.haveInvoice = haveInvoice;
        }

        public List<SaledListEntity> getSaledList() {
            return saledList;
        }

        public void setSaledList(List<SaledListEntity> saledList) {
            this.saledList = saledList;
        }

        /**
         * One sold line: price, quantity and adjustments are doubles, but saleAmount is a String,
         * so the line total is stored rather than computed from realPrice times saleNum.
         */
        public static class SaledListEntity implements Serializable {
            private String barcode;
            private String goodsName;
            /**
             * A double, so amounts such as 0.1 are held only approximately; summing lines can
             * leave small rounding errors, for example 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double realPrice;
            /**
             * A double quantity allows fractional values such as 1.5.
             */
            private double saleNum;
            /**
             * Text, unlike the other money fields, so it has to be parsed before any arithmetic
             * with realPrice or discAmount.
             */
            private String saleAmount;
            /**
             * Coupon, discount and give amounts are separate doubles that default to 0.0; no net
             * figure is derived from them here.
             */
            private double couponAmount;
            private double discAmount;
            private double giveAmount;
            /**
             * A per-line flag, independent of the receipt-level isReturn; either one may be null.
             */
            private Integer isReturn;

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public double getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(double saleNum) {
                this.saleNum = saleNum;
            }

            public String getSaleAmount() {
                return saleAmount;
            }

            public void setSaleAmount(String saleAmount) {
                this.saleAmount = saleAmount;
            }

            public double getCouponAmount() {
                return couponAmount;
            }

            public void setCouponAmount(double couponAmount) {
                this.couponAmount = couponAmount;
            }

            public double getDiscAmount() {
                return discAmount;
            }

            public void setDiscAmount(double discAmount) {
                this.discAmount = discAmount;
            }

            public double getGiveAmount() {
                return giveAmount;
            }

            public void setGiveAmount(double giveAmount) {
                this.giveAmount = giveAmount;
            }

            public Integer getIsReturn() {
                return isReturn;
            }

            public void setIsReturn(Integer isReturn) {
                this.isReturn = isReturn;
            }
        }

        public static class SalepayListEntity implements Serializable {
        }
    }
}
