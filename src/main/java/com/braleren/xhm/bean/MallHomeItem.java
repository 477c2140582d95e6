/*
 * Models one row of the mall home list: viewType holds one of the four TYPE_ constants, and the
 * item has list fields for banners, banner image strings, recommended types, store selections and
 * hot goods, plus a hot goods total. Nothing in the class ties a list to a type or checks that
 * only one list is filled.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class MallHomeItem {
    // 轮播图
    public final static int TYPE_BANNER = 1;
    // 推荐分类
    public final static int TYPE_RECOMMEND_TYPE = 2;
    // 门店精选
    public final static int TYPE_STORE_SELECTION = 3;
    // 热销地摊货
    public final static int TYPE_HOT_GOODS = 4;
    /**
     * viewType defaults to 0, which matches none of the constants 1 to 4, so an item never given
     * setViewType falls into no section.
     */
    private int viewType;
    private List<MallBannerBean> bannerBeans;
    /**
     * A plain string list kept beside bannerBeans; neither list is filled from the other, so each
     * must be set on its own.
     */
    private List<String> bannerImg;

    private List<MallRecommendTypeBean> recommendTypeBeans;

    private List<MallGoodsBean> storeSelections;
    private List<MallGoodsBean> hotGoodsBeans;
    /**
     * Separate from hotGoodsBeans.size(); it does not follow changes to the list and has to be set
     * explicitly, reading 0 otherwise.
     */
    private int hotGoodsTotal;

    public List<String> getBannerImg() {
        return bannerImg;
    }

    public int getHotGoodsTotal() {
        return hotGoodsTotal;
    }

    public void setHotGoodsTotal(int hotGoodsTotal) {
        this.hotGoodsTotal = hotGoodsTotal;
    }

    public void setBannerImg(List<String> bannerImg) {
        this.bannerImg = bannerImg;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<MallBannerBean> getBannerBeans() {
        return bannerBeans;
    }

    public void setBannerBeans(List<MallBannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    public List<MallRecommendTypeBean> getRecommendTypeBeans() {
        return recommendTypeBeans;
    }

    public void setRecommendTypeBeans(List<MallRecommendTypeBean> recommendTypeBeans) {
        this.recommendTypeBeans = recommendTypeBeans;
    }

    public List<MallGoodsBean> getStoreSelections() {
        return storeSelections;
    }

    public void setStoreSelections(List<MallGoodsBean> storeSelections) {
        this.storeSelections = storeSelections;
    }

    public List<MallGoodsBean> getHotGoodsBeans() {
        return hotGoodsBeans;
    }

    public void setHotGoodsBeans(List<MallGoodsBean> hotGoodsBeans) {
        this.hotGoodsBeans = hotGoodsBeans;
    }
}
