/*
 * Nests the new id three levels deep: the response holds a GoodsOrderResBean, which holds a
 * PurchaseData, which holds the id string.
 */
package com.braleren.xhm.bean;

/**
 * The goods order just placed.
 */
public class SubmitGoodsOrderRes {
    private boolean success;
    private String msg;
    /**
     * Each level is null until set, so getData().getPurchaseData().getId() throws a
     * NullPointerException if data or purchaseData is missing; check both before reading the id.
     */
    private GoodsOrderResBean data;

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

    public GoodsOrderResBean getData() {
        return data;
    }

    public void setData(GoodsOrderResBean data) {
        this.data = data;
    }

    public static class GoodsOrderResBean {
        private PurchaseData purchaseData;

        public PurchaseData getPurchaseData() {
            return purchaseData;
        }

        public void setPurchaseData(PurchaseData purchaseData) {
            this.purchaseData = purchaseData;
        }

        public static class PurchaseData {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
