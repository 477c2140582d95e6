/*
 * Holds the completed-info payload that IFitUpView.getCompletedInfoSuccess receives wrapped in
 * BaseBeanRes: project, shop, supplier and location strings, two audit description strings and an
 * audit type, plus an ItemsDTO. ItemsDTO groups four entries of the same nested DTO type, each
 * carrying a canAudit flag, a description string and a list of hint strings. All members are plain
 * getters and setters with no checks, so any field not filled stays null and canAudit stays false.
 */
package com.braleren.xhm.views.fitup.bean;

import java.util.List;

public class CompletedInfoBean {

    /**
     * dz_audit_desc and db_audit_desc are separate fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    private String dz_audit_desc;
    private String pro_name;
    private String shop_no;
    private String shop_name;
    private String supplier_no;
    private String supplier_name;
    private String location;
    /**
     * audit_type is kept as a String, so callers compare it as text rather than as a number.
     */
    private String audit_type;
    private String db_audit_desc;
    /**
     * Null until setItems is called; callers must check it before reading any of the four entries.
     */
    private ItemsDTO items;

    public String getDz_audit_desc() {
        return dz_audit_desc;
    }

    public void setDz_audit_desc(String dz_audit_desc) {
        this.dz_audit_desc = dz_audit_desc;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getSupplier_no() {
        return supplier_no;
    }

    public void setSupplier_no(String supplier_no) {
        this.supplier_no = supplier_no;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public ItemsDTO getItems() {
        return items;
    }

    public void setItems(ItemsDTO items) {
        this.items = items;
    }

    public String getAudit_type() {
        return audit_type;
    }

    public void setAudit_type(String audit_type) {
        this.audit_type = audit_type;
    }

    public String getDb_audit_desc() {
        return db_audit_desc;
    }

    public void setDb_audit_desc(String db_audit_desc) {
        this.db_audit_desc = db_audit_desc;
    }

    /**
     * Four slots of one shared type; each getter returns the stored reference, or null if it was
     * never set.
     */
    public static class ItemsDTO {

        private DTO yy;
        private DTO zs;
        private DTO aq;
        private DTO gc;

        public DTO getYy() {
            return yy;
        }

        public void setYy(DTO yy) {
            this.yy = yy;
        }

        public DTO getZs() {
            return zs;
        }

        public void setZs(DTO zs) {
            this.zs = zs;
        }

        public DTO getAq() {
            return aq;
        }

        public void setAq(DTO aq) {
            this.aq = aq;
        }

        public DTO getGc() {
            return gc;
        }

        public void setGc(DTO gc) {
            this.gc = gc;
        }

        /**
         * canAudit is a primitive boolean, so it reads false when never set, while aucit_desc and
         * hint stay null.
         */
        public static class DTO {

            private boolean canAudit;
            private String aucit_desc;
            private List<String> hint;

            public boolean isCanAudit() {
                return canAudit;
            }

            public void setCanAudit(boolean canAudit) {
                this.canAudit = canAudit;
            }

            public String getAucit_desc() {
                return aucit_desc;
            }

            public void setAucit_desc(String aucit_desc) {
                this.aucit_desc = aucit_desc;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this object.
             */
            public List<String> getHint() {
                return hint;
            }

            public void setHint(List<String> hint) {
                this.hint = hint;
            }
        }
    }
}
