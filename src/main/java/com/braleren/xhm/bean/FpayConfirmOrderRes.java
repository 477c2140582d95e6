/*
 * Response model for confirming a payment order: top-level msg, succeed and code around one
 * DataBean. DataBean carries order-wide totals, member details, payment splits by channel and a
 * list of ListBean line items, each with prices, discounts, promotion data and a client-side
 * checked flag. Amounts mix boxed Double, which starts as null, with primitive double and int,
 * which start at 0, so callers must treat the two groups differently. The class only stores
 * values; no getter or setter computes, rounds or validates anything.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class FpayConfirmOrderRes {

    /**
     * msg : 成功
     * succeed : true
     * data : {"card_no":"","rebate_amount":0,"member_lname":"","member_name":"","huixCardAmount":"122460.00","member_level":"","member_no":"","giveAmount":"0.00","point_ratio":100,"coupon":0,"point_amount":"0.00","shop_no":"","deduction_amount":"0.00","member_point":0,"elec_amount":"0.00","discAmount":"0.00","elec_coupon":0,"total":0.01,"couponAmount":"0.00","checkedCount":0,"count":1,"orignal":222350,"pay_type":2,"list":[{"code":"0000","couponTypeId":0,"barcode":"8226744000031","otherDisc":0,"rowId":"5","taxAmount":0.21,"promDisc":0,"supplierNo":"","vipDisc":0,"number":1,"saleAmount":0.01,"discAmount":0,"goodsName":"榄嫕Yolanwoo 缇婂皬慈 瓒呰交閽紸S瓒呰交閽ゅ棯鐤1*4.2 100g/鍖? 鎺掔悊闄ゆ牘","couponAmount":0,"manualDisc":"","msg":"鎴愬姛","promNo":"FE_D","realPrice":0,"promPolicyId":"13134","codeType":4,"saleNum":1,"giveAmount":0,"typeName":"楸煎富棣" ,"couponLimit":0,"promPolicyName":"榄?2019妤煎憳X绱‘GIFT 淇冮攢00","salePrice":0.01,"marketPrice":66}]}
     */

    private String msg;
    private boolean succeed;
    /**
     * Code does not appear in the sample payload above, so it stays null until setCode is called.
     */
    private String code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Order-level block; its boxed Double fields return null until set, and unboxing one of them,
     * as in getTotal() - getGiveAmount(), throws NullPointerException when it is null.
     */
    public static class DataBean {
        /**
         * card_no :
         * rebate_amount : 0
         * member_lname :
         * member_name :
         * huixCardAmount : 122460.00
         * member_level :
         * member_no :
         * giveAmount : 0.00
         * point_ratio : 100     付款积分
         * coupon : 0
         * point_amount : 0.00
         * shop_no :
         * deduction_amount : 0.00
         * member_point : 0
         * elec_amount : 0.00
         * discAmount : 0.00
         * elec_coupon : 0
         * total : 0.01
         * couponAmount : 0.00
         * checkedCount : 0
         * count : 1
         * orignal : 222350
         * pay_type : 2
         * list : [{"code":"0000","couponTypeId":0,"barcode":"8226744000031","otherDisc":0,"rowId":"5","taxAmount":0.21,"promDisc":0,"supplierNo":"","vipDisc":0,"number":1,"saleAmount":0.01,"discAmount":0,"goodsName":"榄嫕Yolanwoo 缇婂皬慈 瓒呰交閽紸S瓒呰交閽ゅ棯鐤1*4.2 100g/鍖? 鎺掔悊闄ゆ牘","couponAmount":0,"manualDisc":"","msg":"鎴愬姛","promNo":"FE_D","realPrice":0,"promPolicyId":"13134","codeType":4,"saleNum":1,"giveAmount":0,"typeName":"楸煎富棣","couponLimit":0,"promPolicyName":"榄?2019妤煎憳X绱‘GIFT 淇冮攢00","salePrice":0.01,"marketPrice":66}]
         */

        private String card_no;
        /**
         * rebate_amount is a boxed Double; the sample gives 0, but until its setter runs it is
         * null, not 0.
         */
        private Double rebate_amount;
        /**
         * Member fields are all Strings and all empty in the sample, so callers should test for
         * both null and empty before showing or sending them.
         */
        private String member_lname;
        private String member_name;
        private String member_level;
        private String member_no;
        /**
         * giveAmount and discAmount are boxed Doubles given as 0.00 in the sample; nothing here
         * adds them into total or subtracts them from it.
         */
        private Double giveAmount;
        /**
         * Boxed Double although the sample holds the whole number 100; getPoint_ratio returns null
         * until set.
         */
        private Double point_ratio;//积分比例
        /**
         * Primitive counts such as coupon default to 0, so an unset value cannot be told apart
         * from a real zero.
         */
        private int coupon;
        private Double point_amount;    //本次消耗积分金额
        private String shop_no;
        private Double deduction_amount;// 疙瘩球代金券抵扣总金额
        private int member_point;   //本次消耗积分
        private Double elec_amount;    //疙瘩球储值支付总金额
        private Double discAmount;
        private int elec_coupon;    //疙瘩球储值券张数
        /**
         * total and orignal are primitive doubles, so they read 0.0 when unset; in the sample
         * total is 0.01 while orignal is 222350, and the class enforces no relation between them.
         */
        private double total;
        private Double couponAmount;    //优惠券金额
        /**
         * In the sample count is 1 with a one-item list and checkedCount is 0; neither field is
         * computed from list or from the checked flags of its items.
         */
        private int checkedCount;
        private int count;
        private double orignal;
        /**
         * pay_type is an int code, 2 in the sample, and this class defines no set of allowed
         * values for it.
         */
        private int pay_type;
        private Double huixCardAmount;  //会昕卡支付金额
        /**
         * Line items; null until setList is called, so iterate only after a null check.
         */
        private List<ListBean> list;
        /**
         * Not part of the sample payload; like the other boxed amounts it is null until
         * setElecStoredAmount runs.
         */
        private Double elecStoredAmount; //疙瘩球储值卡支付金额

        public Double getElecStoredAmount() {
            return elecStoredAmount;
        }

        public void setElecStoredAmount(Double elecStoredAmount) {
            this.elecStoredAmount = elecStoredAmount;
        }

        /**
         * Returns the boxed value, null until setHuixCardAmount is called; check it before
         * unboxing.
         */
        public Double getHuixCardAmount() {
            return huixCardAmount;
        }

        public void setHuixCardAmount(Double huixCardAmount) {
            this.huixCardAmount = huixCardAmount;
        }

        public Double getElec_amount() {
            return elec_amount;
        }

        public void setElec_amount(Double elec_amount) {
            this.elec_amount = elec_amount;
        }

        public int getElec_coupon() {
            return elec_coupon;
        }

        public void setElec_coupon(int elec_coupon) {
            this.elec_coupon = elec_coupon;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public Double getGiveAmount() {
            return giveAmount;
        }

        public void setGiveAmount(Double giveAmount) {
            this.giveAmount = giveAmount;
        }

        public Double getPoint_ratio() {
            return point_ratio;
        }

        public void setPoint_ratio(Double point_ratio) {
            this.point_ratio = point_ratio;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public String getShop_no() {
            return shop_no;
        }

        public void setShop_no(String shop_no) {
            this.shop_no = shop_no;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getMember_no() {
            return member_no;
        }

        public void setMember_no(String member_no) {
            this.member_no = member_no;
        }

        public String getMember_level() {
            return member_level;
        }

        public void setMember_level(String member_level) {
            this.member_level = member_level;
        }

        public String getMember_lname() {
            return member_lname;
        }

        public void setMember_lname(String member_lname) {
            this.member_lname = member_lname;
        }

        /**
         * May return null; after a null check, call doubleValue() or let Java unbox it.
         */
        public Double getRebate_amount() {
            return rebate_amount;
        }

        public void setRebate_amount(Double rebate_amount) {
            this.rebate_amount = rebate_amount;
        }

        public Double getDeduction_amount() {
            return deduction_amount;
        }

        public void setDeduction_amount(Double deduction_amount) {
            this.deduction_amount = deduction_amount;
        }

        public Double getPoint_amount() {
            return point_amount;
        }

        public void setPoint_amount(Double point_amount) {
            this.point_amount = point_amount;
        }

        public int getMember_point() {
            return member_point;
        }

        public void setMember_point(int member_point) {
            this.member_point = member_point;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public double getOrignal() {
            return orignal;
        }

        public void setOrignal(double orignal) {
            this.orignal = orignal;
        }

        public Double getDiscAmount() {
            return discAmount;
        }

        public void setDiscAmount(Double discAmount) {
            this.discAmount = discAmount;
        }

        public Double getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(Double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public int getCheckedCount() {
            return checkedCount;
        }

        public void setCheckedCount(int checkedCount) {
            this.checkedCount = checkedCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the same list object given to setList, so adding or removing items through it
         * changes this bean's list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One line item of the order; all amounts here are primitive double, so unlike DataBean
         * they never return null, only 0.0 when unset.
         */
        public static class ListBean {
            /**
             * code : 0000
             * couponTypeId : 0
             * barcode : 8226744000031
             * otherDisc : 0
             * rowId : 5
             * taxAmount : 0.21
             * promDisc : 0
             * supplierNo :
             * vipDisc : 0
             * number : 1
             * saleAmount : 0.01
             * discAmount : 0
             * goodsName : 榄嫕Yolanwoo 缇婂皬慈 瓒呰交閽紸S瓒呰交閽ゅ棯鐤1*4.2 100g/鍖? 鎺掔悊闄ゆ牘
             * couponAmount : 0
             * manualDisc :
             * msg : 鎴愬姛
             * promNo : FE_D
             * realPrice : 0
             * promPolicyId : 13134
             * codeType : 4
             * saleNum : 1
             * giveAmount : 0
             * typeName : 楸煎富棣
             * couponLimit : 0
             * promPolicyName : 榄?2019妤煎憳X绱‘GIFT 淇冮攢00
             * salePrice : 0.01
             * marketPrice : 66
             */
            private String msg;
            /**
             * code is kept as a String so the sample value 0000 keeps its four characters; parsing
             * it to int would give 0.
             */
            private String code;
            private String typeName;
            /**
             * codeType is an int code, 4 in the sample, with no allowed values defined in this
             * class.
             */
            private int codeType;
            /**
             * barcode is text: the 13-digit sample value exceeds the int maximum of 2147483647,
             * and leading zeros would be lost as a number.
             */
            private String barcode;
            private String promPolicyName;
            private double realPrice;
            /**
             * In the sample saleAmount 0.01 equals salePrice 0.01 times saleNum 1; the class
             * neither computes nor checks this product, and double arithmetic may need rounding,
             * since 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double saleAmount;
            private double couponAmount;
            /**
             * vipDisc, promDisc, otherDisc and discAmount are separate inputs, all 0 in the
             * sample; no code here sums them into discAmount.
             */
            private double vipDisc;
            private double promDisc;
            private double otherDisc;
            private double discAmount;
            private double giveAmount;
            /**
             * taxAmount is stored as given, 0.21 in the sample, and is not derived from
             * saleAmount.
             */
            private double taxAmount;
            private String goodsName;
            private int couponTypeId;
            private double couponLimit;
            /**
             * rowId and promPolicyId are text although the sample values 5 and 13134 are digits,
             * so compare them with equals rather than as numbers.
             */
            private String rowId;
            private String promPolicyId;
            private String promNo;
            /**
             * manualDisc is a String, empty in the sample, unlike the numeric discount fields
             * beside it; parse it before any arithmetic and expect an empty value.
             */
            private String manualDisc;
            /**
             * saleNum and number are separate ints, both 1 in the sample; neither is derived from
             * the other.
             */
            private int saleNum;
            private String supplierNo;
            private int number;
            private double salePrice;
            /**
             * marketPrice 66 sits beside salePrice 0.01 in the sample; no code here relates the
             * two.
             */
            private double marketPrice;
            /**
             * checked is not in the sample payload; it starts false and changes only through
             * setChecked, so it can hold a selection made on the client.
             */
            private boolean checked;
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

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getCodeType() {
                return codeType;
            }

            public void setCodeType(int codeType) {
                this.codeType = codeType;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getPromPolicyName() {
                return promPolicyName;
            }

            public void setPromPolicyName(String promPolicyName) {
                this.promPolicyName = promPolicyName;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public double getSaleAmount() {
                return saleAmount;
            }

            public void setSaleAmount(double saleAmount) {
                this.saleAmount = saleAmount;
            }

            public double getCouponAmount() {
                return couponAmount;
            }

            public void setCouponAmount(double couponAmount) {
                this.couponAmount = couponAmount;
            }

            public double getVipDisc() {
                return vipDisc;
            }

            public void setVipDisc(double vipDisc) {
                this.vipDisc = vipDisc;
            }

            public double getPromDisc() {
                return promDisc;
            }

            public void setPromDisc(double promDisc) {
                this.promDisc = promDisc;
            }

            public double getOtherDisc() {
                return otherDisc;
            }

            public void setOtherDisc(double otherDisc) {
                this.otherDisc = otherDisc;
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

            public double getTaxAmount() {
                return taxAmount;
            }

            public void setTaxAmount(double taxAmount) {
                this.taxAmount = taxAmount;
            }

            public int getCouponTypeId() {
                return couponTypeId;
            }

            public void setCouponTypeId(int couponTypeId) {
                this.couponTypeId = couponTypeId;
            }

            public double getCouponLimit() {
                return couponLimit;
            }

            public void setCouponLimit(double couponLimit) {
                this.couponLimit = couponLimit;
            }

            public String getRowId() {
                return rowId;
            }

            public void setRowId(String rowId) {
                this.rowId = rowId;
            }

            public String getPromPolicyId() {
                return promPolicyId;
            }

            public void setPromPolicyId(String promPolicyId) {
                this.promPolicyId = promPolicyId;
            }

            public String getPromNo() {
                return promNo;
            }

            public void setPromNo(String promNo) {
                this.promNo = promNo;
            }

            public String getManualDisc() {
                return manualDisc;
            }

            public void setManualDisc(String manualDisc) {
                this.manualDisc = manualDisc;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public String getSupplierNo() {
                return supplierNo;
            }

            public void setSupplierNo(String supplierNo) {
                this.supplierNo = supplierNo;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            /**
             * Returns false for items never passed to setChecked.
             */
            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
