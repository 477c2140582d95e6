/*
 * Response model for a goods lookup: top-level msg, code and succeed around one DataBean
 * describing the item. DataBean keeps almost every value, prices and flags included, as a String,
 * while isSeinforce and businessType are ints and codeList holds a list of BarcodeBean. Each
 * accessor only reads or writes one field, so all parsing, number formatting and flag checks fall
 * to the caller.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class FpayGoodsInfoRes {

    /**
     * msg : 成功
     * succeed : true
     * data : {"cateName":"箱包类","goodsNames":"金兔送礼","isStock":"1","goodsAttr":"酒店套房","supplierId":"1111","salePrice":0.01,"promPrice":"121.00","promSalePrice":"121.00","storermNo":"M0000601","outTax":"0.02","buyPrice":"0","supplierType":"11","isPrice":"1","promFlag":"0","goodsId":"0000000000000039","shopNo":"M000060","barcode":"3333333333333","goodsName":"金兔送礼","weighAttr":"","madeIn":"","goodsState":"1","contractNo":"HT20200123","vipPrice":"12.10","cateId":"6001","sizeGroup":"","colorGroup":"","lowSalePrice":"22.00"}
     */

    private String msg;
    /**
     * Absent from the sample payload, so it is null until setCode is called.
     */
    private String code;
    private boolean succeed;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Item details; the sample gives salePrice as the bare number 0.01 while other prices are
     * quoted, yet the field is declared as a String like the other prices.
     */
    public static class DataBean {
        /**
         * cateName : 箱包类
         * goodsNames : 金兔送礼
         * isStock : 1
         * goodsAttr : 酒店套房
         * supplierId : 1111
         * salePrice : 0.01
         * promPrice : 121.00
         * promSalePrice : 121.00
         * storermNo : M0000601
         * outTax : 0.02
         * buyPrice : 0
         * supplierType : 11
         * isPrice : 1
         * promFlag : 0
         * goodsId : 0000000000000039
         * shopNo : M000060
         * barcode : 3333333333333
         * goodsName : 金兔送礼
         * weighAttr :
         * madeIn :
         * goodsState : 1
         * contractNo : HT20200123
         * vipPrice : 12.10
         * cateId : 6001
         * sizeGroup :
         * colorGroup :
         * lowSalePrice : 22.00
         */

        private String cateName;
        /**
         * goodsNames and goodsName carry the same text in the sample but are set separately;
         * updating one leaves the other unchanged.
         */
        private String goodsNames;
        /**
         * isStock, isPrice, promFlag and goodsState hold flag text such as 1 or 0; compare with
         * "1".equals(value), since == on Strings checks identity, not content.
         */
        private String isStock;
        private String goodsAttr;
        private String supplierId;
        /**
         * Prices are decimal text such as 121.00; to compare or add them, parse first, for example
         * new BigDecimal("121.00") keeps two decimal places where a double sum can drift.
         */
        private String salePrice;
        private String promPrice;
        private String promSalePrice;
        private String storermNo;
        /**
         * outTax is text like the prices, 0.02 in the sample.
         */
        private String outTax;
        /**
         * buyPrice is "0" in the sample while other prices carry two decimals, so
         * "0".equals("0.00") is false although both mean zero; compare parsed values instead.
         */
        private String buyPrice;
        private String supplierType;
        private String isPrice;
        private String promFlag;
        /**
         * goodsId is text so the sample's leading zeros survive; as a number 0000000000000039
         * would become 39.
         */
        private String goodsId;
        private String shopNo;
        /**
         * barcode stays text: the 13-digit sample does not fit in an int, whose maximum is
         * 2147483647.
         */
        private String barcode;
        private String goodsName;
        private String weighAttr;
        /**
         * weighAttr, madeIn, sizeGroup and colorGroup are empty strings in the sample, so a
         * presence check should test for empty as well as null.
         */
        private String madeIn;
        private String goodsState;
        private String contractNo;
        private String vipPrice;
        private String cateId;
        private String sizeGroup;
        private String colorGroup;
        private String lowSalePrice;
        /**
         * isSeinforce and businessType are ints missing from the sample; unset they read 0, the
         * same as a real 0.
         */
        private int isSeinforce;
        private int businessType;
        /**
         * codeList is not in the sample; it stays null until setCodeList is called.
         */
        private List<BarcodeBean> codeList;

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public int getIsSeinforce() {
            return isSeinforce;
        }

        public void setIsSeinforce(int isSeinforce) {
            this.isSeinforce = isSeinforce;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getBuyPrice() {
            return buyPrice;
        }

        public void setBuyPrice(String buyPrice) {
            this.buyPrice = buyPrice;
        }

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getColorGroup() {
            return colorGroup;
        }

        public void setColorGroup(String colorGroup) {
            this.colorGroup = colorGroup;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getGoodsAttr() {
            return goodsAttr;
        }

        public void setGoodsAttr(String goodsAttr) {
            this.goodsAttr = goodsAttr;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsNames() {
            return goodsNames;
        }

        public void setGoodsNames(String goodsNames) {
            this.goodsNames = goodsNames;
        }

        public String getGoodsState() {
            return goodsState;
        }

        public void setGoodsState(String goodsState) {
            this.goodsState = goodsState;
        }

        public String getIsPrice() {
            return isPrice;
        }

        public void setIsPrice(String isPrice) {
            this.isPrice = isPrice;
        }

        public String getIsStock() {
            return isStock;
        }

        public void setIsStock(String isStock) {
            this.isStock = isStock;
        }

        public String getLowSalePrice() {
            return lowSalePrice;
        }

        public void setLowSalePrice(String lowSalePrice) {
            this.lowSalePrice = lowSalePrice;
        }

        public String getMadeIn() {
            return madeIn;
        }

        public void setMadeIn(String madeIn) {
            this.madeIn = madeIn;
        }

        public String getOutTax() {
            return outTax;
        }

        public void setOutTax(String outTax) {
            this.outTax = outTax;
        }

        public String getPromFlag() {
            return promFlag;
        }

        public void setPromFlag(String promFlag) {
            this.promFlag = promFlag;
        }

        public String getPromPrice() {
            return promPrice;
        }

        public void setPromPrice(String promPrice) {
            this.promPrice = promPrice;
        }

        public String getPromSalePrice() {
            return promSalePrice;
        }

        public void setPromSalePrice(String promSalePrice) {
            this.promSalePrice = promSalePrice;
        }

        /**
         * Returns the price as stored text, never a number; parse it before use.
         */
        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getShopNo() {
            return shopNo;
        }

        public void setShopNo(String shopNo) {
            this.shopNo = shopNo;
        }

        public String getSizeGroup() {
            return sizeGroup;
        }

        public void setSizeGroup(String sizeGroup) {
            this.sizeGroup = sizeGroup;
        }

        public String getStorermNo() {
            return storermNo;
        }

        public void setStorermNo(String storermNo) {
            this.storermNo = storermNo;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierType() {
            return supplierType;
        }

        public void setSupplierType(String supplierType) {
            this.supplierType = supplierType;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getWeighAttr() {
            return weighAttr;
        }

        public void setWeighAttr(String weighAttr) {
            this.weighAttr = weighAttr;
        }

        /**
         * Returns the same list object held by the bean, so edits made through it change the
         * bean's list.
         */
        public List<BarcodeBean> getCodeList() {
            return codeList;
        }

        public void setCodeList(List<BarcodeBean> codeList) {
            this.codeList = codeList;
        }

    }
}
