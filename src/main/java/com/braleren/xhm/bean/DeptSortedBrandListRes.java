/*
 * Wraps a success flag, code and message around a DataBean that groups brands under LetterData
 * entries, each a letter with its BrandData rows. Floor and category filter lists and two lists of
 * selected brand strings sit beside them. Each brand, floor and category entry carries its own
 * boolean flag, so selection is held in the rows as well as in the two string lists, and nothing
 * in these classes keeps the flags and the lists in step. Setters keep the reference passed in and
 * getters return it, so edits to a returned list act on this object.
 */
package com.braleren.xhm.bean;

import java.util.ArrayList;
import java.util.List;

/** Brands by initial letter for a department, with floor and category filters and what is picked. */
public class DeptSortedBrandListRes {
    private boolean success;
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Primitive int that reads 0 when never set; it is stored on its own and is not computed
         * from list.
         */
        private int count;
        private List<LetterData> list;
        /**
         * Holds plain strings rather than rows, and is typed ArrayList where the other lists here
         * are List, so its setter needs that concrete type.
         */
        private ArrayList<String> currentPageSelectedBrandList;
        /**
         * Kept apart from currentPageSelectedBrandList; setting one does not touch the other.
         */
        private ArrayList<String> selectedCombinedBrandList;
        private List<FloorData> floorList;
        /**
         * Its entries are CategoryData, which carry an int id as well as a name, unlike FloorData,
         * which has only the floor text.
         */
        private List<CategoryData> typeList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<LetterData> getList() {
            return list;
        }

        public void setList(List<LetterData> list) {
            this.list = list;
        }

        public ArrayList<String> getCurrentPageSelectedBrandList() {
            return currentPageSelectedBrandList;
        }

        public void setCurrentPageSelectedBrandList(ArrayList<String> currentPageSelectedBrandList) {
            this.currentPageSelectedBrandList = currentPageSelectedBrandList;
        }

        public ArrayList<String> getSelectedCombinedBrandList() {
            return selectedCombinedBrandList;
        }

        public void setSelectedCombinedBrandList(ArrayList<String> selectedCombinedBrandList) {
            this.selectedCombinedBrandList = selectedCombinedBrandList;
        }

        public List<FloorData> getFloorList() {
            return floorList;
        }

        public void setFloorList(List<FloorData> floorList) {
            this.floorList = floorList;
        }

        public List<CategoryData> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<CategoryData> typeList) {
            this.typeList = typeList;
        }

        public static class LetterData {
            /**
             * The grouping key for the BrandData rows in data; this class does not check that the
             * rows match it or that letters are unique.
             */
            private String letter;
            private List<BrandData> data;

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public List<BrandData> getData() {
                return data;
            }

            public void setData(List<BrandData> data) {
                this.data = data;
            }

            public static class BrandData {
                private String brand_no;
                private String brand_cname;
                /** combined brand note */
                private String relevance;
                /**
                 * Defaults to false and is read through getSelected, which uses a get prefix
                 * rather than is, so code looking for isSelected will not find it.
                 */
                private boolean selected;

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

                public String getRelevance() {
                    return relevance;
                }

                public void setRelevance(String relevance) {
                    this.relevance = relevance;
                }

                public boolean getSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }

        public static class FloorData {
            private String floor;
            /**
             * Named select here and in CategoryData but selected in BrandData, so each type has
             * its own accessor names.
             */
            private boolean select;

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class CategoryData {
            /**
             * Primitive int, so an unset id reads as 0 and cannot be told apart from a real id of
             * 0.
             */
            private int id;
            private String name;
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
