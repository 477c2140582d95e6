/*
 * Holds the data behind three filters as lists of small entries, each with display text and a
 * select flag that UI code can flip through setSelect. Nothing here makes sure that only one entry
 * in a list is selected. StatusListDTO and FormalListDTO have the same shape, and their
 * two-argument constructors leave code null, so an entry built that way has text but no code.
 */
package com.braleren.xhm.views.member.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The filters of the staff list: brands by initial letter, staff states and staff types.
 */
public class StatusBrands {
    private List<BrandListDTO> brandList;
    private List<StatusListDTO> statusList;
    private List<FormalListDTO> formalList;

    public List<BrandListDTO> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandListDTO> brandList) {
        this.brandList = brandList;
    }

    public List<StatusListDTO> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<StatusListDTO> statusList) {
        this.statusList = statusList;
    }

    public List<FormalListDTO> getFormalList() {
        return formalList;
    }

    public void setFormalList(List<FormalListDTO> formalList) {
        this.formalList = formalList;
    }

    /**
     * One letter group: letter is its heading and data holds the brands under it; nothing checks
     * that a brand's name starts with that letter.
     */
    public static class BrandListDTO implements Serializable {
        private String letter;
        private List<DataDTO> data;

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public List<DataDTO> getData() {
            return data;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        /**
         * brand_no identifies the brand and brand_cname is the name shown for it; select starts
         * false.
         */
        public static class DataDTO implements Serializable {
            private String brand_no;
            private String brand_cname;
            private boolean select;

            public String getBrand_no() {
                return brand_no;
            }

            public void setBrand_no(String brand_no) {
                this.brand_no = brand_no;
            }

            public String getBrand_cname() {
                return brand_cname;
            }

            public void setBrand_cname(String brand_cname) {
                this.brand_cname = brand_cname;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * code and desc are filled in pairs only through the setters; the no-argument constructor
     * leaves both null and select false.
     */
    public static class StatusListDTO {
        private String code;
        private String desc;
        private boolean select;

        public StatusListDTO() {
        }

        /**
         * Leaves code null, so getCode on an entry made here returns null and callers must allow
         * for it.
         */
        public StatusListDTO(String desc, boolean select) {
            this.desc = desc;
            this.select = select;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Named getSelect, while the other two selectable types use isSelect, so code that handles
         * more than one of them must call the matching name.
         */
        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Same fields and constructors as StatusListDTO, but a separate type, so a list of one can't
     * be passed where the other is expected.
     */
    public static class FormalListDTO {
        private String code;
        private String desc;
        private boolean select;

        public FormalListDTO() {
        }

        public FormalListDTO(String desc, boolean select) {
            this.desc = desc;
            this.select = select;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
