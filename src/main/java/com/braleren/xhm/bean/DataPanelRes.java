/*
 * Holds a success flag, a code, a message and a DataBean with two lists. In showData, each
 * ShowDataBean has a name, three doubles (max, mim, diff) and a list of ListBean rows with a name,
 * an image, a rate and a ranking. In areaList, each AreaListBean has an id, a title and an int
 * selected flag. Nothing is computed here: diff is not derived from max and mim, and ranking is
 * not derived from rate, so every value is used exactly as stored.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Completion-rate panels of the home page, and the areas they can be shown for. */
public class DataPanelRes {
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
        private List<ShowDataBean> showData;
        private List<AreaListBean> areaList;

        public List<ShowDataBean> getShowData() {
            return showData;
        }

        public void setShowData(List<ShowDataBean> showData) {
            this.showData = showData;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public static class ShowDataBean {
            private String name;
            /**
             * max, mim and diff are primitive doubles, so any left unset read 0.0 rather than
             * null, and an unset value cannot be told apart from a real zero.
             */
            private double max;
            private double mim;
            /**
             * Stored on its own: for example, max 0.9 and mim 0.4 do not make diff 0.5 here unless
             * its setter was given 0.5.
             */
            private double diff;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getMax() {
                return max;
            }

            public void setMax(double max) {
                this.max = max;
            }

            public double getMim() {
                return mim;
            }

            public void setMim(double mim) {
                this.mim = mim;
            }

            public double getDiff() {
                return diff;
            }

            public void setDiff(double diff) {
                this.diff = diff;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                private String name;
                private String img;
                /**
                 * A double with no range check; this class does not fix whether it is a fraction
                 * such as 0.85 or a percentage such as 85.
                 */
                private double rate;
                /**
                 * A String, so sorting by it compares text, and "10" sorts before "9".
                 */
                private String ranking;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public double getRate() {
                    return rate;
                }

                public void setRate(double rate) {
                    this.rate = rate;
                }

                public String getRanking() {
                    return ranking;
                }

                public void setRanking(String ranking) {
                    this.ranking = ranking;
                }
            }
        }

        public static class AreaListBean {
            private String areaId;
            private String areaTitle;
            /** 1 chosen */
            private int selected;

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaTitle() {
                return areaTitle;
            }

            public void setAreaTitle(String areaTitle) {
                this.areaTitle = areaTitle;
            }

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }
        }
    }
}
